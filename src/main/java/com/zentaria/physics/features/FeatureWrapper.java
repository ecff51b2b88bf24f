/*
 * Builds an exclusive physics feature that wraps one or more equation features and adds a scaling
 * coordinate system over the wrapped domains. Wrapped features come either ready-made or as IDs
 * created lazily on first use, and the first one supplies space dimensions, tags and feature tags.
 * getMakers picks one model maker from the bD option and pairs it with a CoordsysCreator, which
 * creates or reuses the scaling system. When bD switches to bH, ManualScalingGenerator sets
 * pendingAssignments and typeOverride, re-evaluates under the old option to capture the scaling
 * assignments, and turns each one into a ManualScaling child feature.
 */
package com.zentaria.physics.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApiInterface;
import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.CoordsysHook;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.ModelMaker;
import com.zentaria.applapi.PrefixScope;
import com.zentaria.applapi.Scope;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.generators.Generator;
import com.zentaria.applapi.generators.GeneratorContext;
import com.zentaria.applapi.generators.PropertyGenerator;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.util.coord.ScalingEvaluator;
import com.zentaria.applapi.util.coord.ScalingUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableData;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Coordsys;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.SelectionEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.CoordsysID;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.methods.ArrayUtil;
import com.zentaria.util.methods.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class FeatureWrapper extends ApiFeature
  implements ScalingEvaluator
{
  /**
   * Holds the wrapped features; when the ID constructor is used it stays null until
   * resolveFeatures fills it.
   */
  private ApiFeature[] features;
  private String[] featureIds;
  /**
   * Non-null only inside ManualScalingGenerator.generate; while set, recordAssignment collects
   * assignments instead of letting them be evaluated.
   */
  private List<ScalingUtil.Assignment> pendingAssignments = null;
  /**
   * Replaces the stored bD value in getMakers during manual generation so that makers of the
   * previous option run.
   */
  private String typeOverride = null;

  protected FeatureWrapper(ResourceDataBase res, ApplApi apiInterface, ApiFeature... fs)
  {
    super(res, apiInterface);
    // An empty varargs call is rejected here, so later code can index fs[0] without checking.
    if (fs.length == 0) throw new RuntimeException("Need at least one wrapped feature");
    this.features = fs;
  }

  protected FeatureWrapper(ResourceDataBase res, ApplApi apiInterface, String... ids)
  {
    super(res, apiInterface);
    if (ids.length == 0) throw new RuntimeException("Need at least one wrapped feature");
    this.featureIds = ids;
  }

  private ApiFeature[] resolveFeatures(ApplContext apiInterface)
  {
    // The array is filled once from featureIds and then cached, so later calls return the same
    // instances.
    if (this.features == null) {
      if (this.featureIds == null) {
        throw new RuntimeException("Neither features nor feature IDs were defined");
      }

      this.features = new ApiFeature[this.featureIds.length];

      for (int i = 0; i < this.featureIds.length; ++i) {
        this.features[i] = ApiInterface.createApplFeature(apiInterface, this.featureIds[i]);
      }
    }

    return this.features;
  }

  public ApiFeature[] getFeatures(ApiInterface apiInterface)
  {
    // Appends one ManualScalingFeature bound to this wrapper after the wrapped features.
    return (ApiFeature[])ArrayUtil.concat(new ApiFeature[][] { resolveFeatures(apiInterface), { new ManualScalingFeature(apiInterface, this) } });
  }

  public int[] getSpaceDims(ApplContext apiInterface, int defaultdim)
  {
    ApiFeature[] fs = resolveFeatures(apiInterface);
    return fs[0].getSpaceDims(apiInterface, defaultdim);
  }

  public CoordsysHook[] getCoordsysHooks(PhysicsFeature applfeature, ApplApi apiInterface)
  {
    return new CoordsysHook[] { new CoordsysCreator() };
  }

  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.EXCLUSIVE;
  }

  public String[] getFieldTags()
  {
    return this.fieldTags;
  }

  public Maker[] getMakers(PhysicsFeature phys, ApplApi apiInterface)
  {
    // Chooses the option by exact name; for example, bF yields a CylindricalMaker followed by a
    // CoordsysCreator. An option outside bE, bF, bG and bH yields an empty array, so no makers
    // run.
    String option = (this.typeOverride != null) ? this.typeOverride : phys.getString(VariableDB.ApiRes.bD.name());

    if (option.equals(VariableDB.ApiRes.bE.name())) {
      return new ModelMaker[] { new com.zentaria.physics.makers.CartesianMaker(this), new CoordsysCreator() };
    }if (option.equals(VariableDB.ApiRes.bF.name())) {
      return new ModelMaker[] { new com.zentaria.physics.makers.CylindricalMaker(this), new CoordsysCreator() };
    }if (option.equals(VariableDB.ApiRes.bG.name())) {
      return new ModelMaker[] { new com.zentaria.physics.makers.SphericalMaker(this), new CoordsysCreator() };
    }if (option.equals(VariableDB.ApiRes.bH.name())) {
      return new ModelMaker[] { new com.zentaria.physics.makers.UserDefinedMaker(this), new CoordsysCreator() };
    }

    return new ModelMaker[0];
  }

  protected SettingsHandler[] getSettingsHandlers()
  {
    return new SettingsHandler[] { new ModelSetup() };
  }

  protected String[] getFeatureTags(IApplMode mode, int cDim)
  {
    ApiInterface apiInterface = (ApiInterface)mode;

    ApiFeature[] fs = resolveFeatures(apiInterface);
    return new String[] { fs[0].applFeatureId() };
  }

  public final Expr evaluateIfAllowed(Appl2Model clientModel, ApplContext apiInterface, PhysicsFeature phys, Expr da, Expr dae, Expr Rb, Expr I0, Selection sel)
  {
    // Returns the placeholder expression "0" while assignments are being recorded; otherwise
    // evaluate receives the study feature of the client model.
    if (!recordAssignment(Rb, dae, I0, sel)) {
      return evaluate(phys, clientModel.studyFeature(), da, dae, Rb, I0, sel);
    }
    return new Expr("0");
  }

  // While manual settings are being generated, the assignment is collected instead of evaluated.
  protected final boolean recordAssignment(Expr Rb, Expr dae, Expr I0, Selection sel)
  {
    if (this.pendingAssignments != null) {
      ScalingUtil.Assignment assign = new ScalingUtil.Assignment();

      assign.width = Rb;
      assign.direction = dae;
      assign.innerPosition = I0;
      assign.selection = sel;

      this.pendingAssignments.add(assign);
      return true;
    }

    return false;
  }

  public Expr getBaseValue(SelectionEntity entity)
  {
    // Builds a vector sized by the feature's space dimension; if M is active its value goes into
    // component 2, otherwise an active H supplies the whole vector. If neither is active, the
    // vector from ExprUtil.newVector is returned as is.
    PhysicsFeature phys = (PhysicsFeature)entity;
    SDimInfo sdim = getSDim(entity);

    Expr deltar = ExprUtil.newVector(sdim);

    if (phys.isActive(VariableDB.ApiVar.M.name())) {
      deltar.setComponent(2, new Expr(phys.getString(VariableDB.ApiVar.M.name())));
    }
    else if (phys.isActive(VariableDB.ApiVar.H.name())) {
      ParamSpec spec = phys.getSpec(VariableDB.ApiVar.H.name());
      deltar = new Expr(sdim, null, phys.getParamValue(VariableDB.ApiVar.H.name()).getStringArray(spec));
    }

    return deltar;
  }

  public Expr getDefaultValues(SelectionEntity entity)
  {
    PhysicsFeature phys = (PhysicsFeature)entity;
    SDimInfo sdim = getSDim(entity);
    String[] values = phys.getStringArray(VariableDB.ApiVar.I.name());

    return new Expr(sdim, null, values).normalize();
  }

  public Selection getEffectiveSelection(SelectionEntity entity, StudyFeature sweep) {
    PhysicsFeature phys = (PhysicsFeature)entity;
    // Starts from the whole mode selection and removes the selection of every other feature with
    // this applFeatureId. For example, mode domains {1,2,3} with another such feature on {3} give
    // {1,2}.
    Selection sel = phys.getApplmode().selection();

    for (PhysicsFeature feature : phys.getApplmode().feature()) {
      if (entity != feature) {
        if (feature.getApplfeatureID().equals(applFeatureId())) {
          sel = sel.difference(feature.selection());
        }
      }
    }
    return sel;
  }

  public void defineVariable(VariableDataBase nameId, Expr definition, Selection sel, SelectionEntity feature, VariableInfo info)
  {
    // Missing description and id are filled from nameId's spec before the variable is defined.
    VariableInfo i = info.copy();

    if (i.description() == null) {
      i.description(nameId.spec().getDescr());
    }
    if (i.id() == null) {
      i.id(nameId.spec().getPhysicalIdentifier());
    }

    PhysicsFeature applfeature = (PhysicsFeature)feature;
    Scope scope = new PrefixScope(applfeature.getApplmode().scopeDot());

    // The defined expression takes the structure of definition and is named inside the mode's
    // prefix scope; definition itself is passed along with it to define.
    Expr finalDef = definition.copyStructure(definition.sdim(), definition.shape());

    finalDef.setName(nameId.name(), scope);

    VariableData variableDB = (VariableData)applfeature.getModel().physics().getVarData();

    variableDB.define(scope.qualify(nameId.name()), finalDef, definition, sel, i);
  }

  public Expr getVariableRef(VariableDataBase nameId, SelectionEntity feature)
  {
    PhysicsFeature applfeature = (PhysicsFeature)feature;

    return new Expr(new PrefixScope(applfeature.getApplmode().scopeDot()), nameId.name());
  }

  public SDimInfo getSDim(SelectionEntity feature)
  {
    PhysicsFeature applfeature = (PhysicsFeature)feature;
    ApiFeature eqnApplFeature = (ApiFeature)applfeature.getApplfeature();
    ApiInterface apiInterface = (ApiInterface)applfeature.getApplmode().getApp();
    // The space-dimension info comes from the tag of the equation feature attached to the physics
    // feature, not from this wrapper.
    String tag = eqnApplFeature.sdimTag(apiInterface);
    return apiInterface.getSDim(tag);
  }

  public boolean[] getDomainFlags(SelectionEntity feature)
  {
    PhysicsFeature applfeature = (PhysicsFeature)feature;
    ApiInterface apiInterface = (ApiInterface)applfeature.getApplmode().getApp();
    Selection sel = apiInterface.getModelApplMode().selection();
    return apiInterface.getDomainClassifier().classify(sel, apiInterface.getModel(), apiInterface.getSDimMax());
  }

  protected Generator[] getGenerators(ApiInterface api, PhysicsFeature phys)
  {
    return new Generator[] { new ManualScalingGenerator(phys) };
  }

  private static class ModelSetup
    implements SettingsHandler
  {
    public void onCreate(FeatureSettings applcomp, ApplApi apiInterface)
    {
      if (!(apiInterface.isAxisymmetric())) {
        // The bG group is conditional on bD only outside axisymmetric models, matching
        // createSettingsPage, where it is created only there.
        applcomp.createConditionalGroup(VariableDB.ApiRes.bG.name() + "_group", VariableDB.ApiRes.bD.name(), new String[] { VariableDB.ApiRes.bG.name() }, false);
      }

      applcomp.createConditionalGroup(VariableDB.ApiRes.bF.name() + "_group", VariableDB.ApiRes.bD.name(), new String[] { VariableDB.ApiRes.bF.name() }, false);
    }

    public void setDefaults(FeatureSettings applcomp, ApplApi apiInterface)
    {
      // The aA default "inf" becomes the suffix of the scaling coordinate system's tag in
      // CoordsysCreator.
      applcomp.setDefault(VariableDB.ApiRes.aA.name(), "inf");

      // Axisymmetric models default to bG with one space dimension and to bF otherwise, and
      // non-axisymmetric models default to bE.
      String axiDefault = (apiInterface.getNSDims() == 1) ? VariableDB.ApiRes.bG.name() : VariableDB.ApiRes.bF.name();

      applcomp.setDefault(VariableDB.ApiRes.bD.name(), apiInterface.getSDimType().isAxi() ? axiDefault : VariableDB.ApiRes.bE.name());

      if (applcomp.hasProperty(VariableDB.ApiVar.I.name())) {
        applcomp.setDefaultArray(VariableDB.ApiVar.I.name(), new String[] { "0", "0", "1" });
      }
    }

    public void createSettingsPage(FeatureSettings applcomp, ApplApi apiInterface)
    {
      boolean isAxisymmetric = apiInterface.isAxisymmetric();

      // The bF group shows M in axisymmetric models and H otherwise, matching the variable added
      // in defineParameters.
      applcomp.createGroup(VariableDB.ApiRes.bF.name() + "_group", new String[] { isAxisymmetric ? VariableDB.ApiVar.M.name() : VariableDB.ApiVar.H.name() });

      applcomp.createGroup(VariableDB.ApiRes.bD.name() + "_stack", new String[] { VariableDB.ApiRes.bF.name() + "_group" }).asStack();

      applcomp.createGroup("Geometric_settings", new String[] { VariableDB.ApiRes.aA.name(), VariableDB.ApiRes.bD.name(), VariableDB.ApiRes.bD.name() + "_stack" }).asSection();

      if (!(isAxisymmetric)) {
        applcomp.createGroup(VariableDB.ApiRes.bG.name() + "_group", new String[] { VariableDB.ApiVar.H.name() });

        if (applcomp.hasProperty(VariableDB.ApiVar.I.name())) {
          applcomp.addToGroup(VariableDB.ApiRes.bG.name() + "_group", VariableDB.ApiVar.I.name());
        }

        applcomp.addToGroup(VariableDB.ApiRes.bD.name() + "_stack", VariableDB.ApiRes.bG.name() + "_group");
      }
    }

    public void defineParameters(FeatureSettings applcomp, ApplApi apiInterface)
    {
      applcomp.addProperty(VariableDB.ApiRes.aA.name(), VariableDB.ApiRes.aA.descr()).annotate().identifier();

      applcomp.addProperty(VariableDB.ApiRes.bD.name(), VariableDB.ApiRes.bD.descr());

      if (apiInterface.isAxisymmetric())
        applcomp.addVariable(VariableDB.ApiVar.M);
      else
        applcomp.addVariable(VariableDB.ApiVar.H);

      if (apiInterface.getNSDims() == 3)
        applcomp.addVariable(VariableDB.ApiVar.I);
    }

    public void defineOptions(FeatureSettings applcomp, ApplApi apiInterface)
    {
      // Each space-dimension type gets its own list of allowed bD values; after the switch, bH is
      // added for every type, including the default case.
      switch (apiInterface.getSDimType()) { case ONED:
        applcomp.addAllowedValues(VariableDB.ApiRes.bD.name(), new ResourceDataBase[] { VariableDB.ApiRes.bE });

        break;
      case TWOD:
        applcomp.addAllowedValues(VariableDB.ApiRes.bD.name(), new ResourceDataBase[] { VariableDB.ApiRes.bE, VariableDB.ApiRes.bG });

        break;
      case THREED:
        applcomp.addAllowedValues(VariableDB.ApiRes.bD.name(), new ResourceDataBase[] { VariableDB.ApiRes.bE, VariableDB.ApiRes.bF, VariableDB.ApiRes.bG });

        break;
      case AXI1D:
        applcomp.addAllowedValues(VariableDB.ApiRes.bD.name(), new ResourceDataBase[] { VariableDB.ApiRes.bG });

        break;
      case AXI2D:
        applcomp.addAllowedValues(VariableDB.ApiRes.bD.name(), new ResourceDataBase[] { VariableDB.ApiRes.bF, VariableDB.ApiRes.bG });

        break;
      default:
        break;
      }applcomp.addAllowedValues(VariableDB.ApiRes.bD.name(), new ResourceDataBase[] { VariableDB.ApiRes.bH });
    }
  }

  private static class CoordsysCreator
    implements CoordsysHook, ModelMaker
  {
    public void prepare(Appl2Model clientModel, ApiInterface apiInterface, PhysicsFeature phys)
    {
    }

    /**
     * The tag is the mode identifier plus "_" plus aA, so "inf" under identifier "m1" gives
     * "m1_inf".
     */
    public void createCoordsys(Appl2Model clientModel, ApiInterface apiInterface, PhysicsFeature phys)
    {
      String baseTag = apiInterface.getModelApplMode().identifier() + "_";
      String coordsysTag = baseTag + phys.getString(VariableDB.ApiRes.aA.name());

      boolean tagInUse = ArrayUtil.contains(clientModel.component().coordSystem().tags(), coordsysTag);

      if (tagInUse) {
        Coordsys scaleSys = clientModel.component().coordSystem(coordsysTag);

        // An existing system with this tag is reused if it is derived from this mode or carries
        // the Scaling operation ID; any other system forces a new tag.
        tagInUse = (((scaleSys.getDerivedFrom().equals(apiInterface.getModelApplMode())) || (scaleSys.getOperationID().equals(CoordsysID.Scaling.id()))));

        if (!(tagInUse)) {
          String oldTag = StringUtil.baseTag(coordsysTag);

          // uniquetag returns a tag that is not in use; the part after baseTag is written back
          // into aA so that later calls find this system.
          coordsysTag = clientModel.component().coordSystem().uniquetag(baseTag + oldTag);

          phys.set(VariableDB.ApiRes.aA.name(), coordsysTag.substring(baseTag.length()));

          tagInUse = false;
        }

      }

      if (!(tagInUse)) {
        Coordsys scaleSys = clientModel.component().coordSystem().create(coordsysTag, apiInterface.getModelApplMode().geom(), CoordsysID.Scaling.id());

        scaleSys.coord(apiInterface.getSDim(clientModel.sdimTag()).getCoordNames());

        scaleSys.setDerivedFrom(apiInterface.getModelApplMode());

        // Maps the new system to entry 0 of variable z, after its coordinates and parent mode have
        // been set.
        scaleSys.map(clientModel.variable(VariableDB.ApiVar.z).entry(new int[] { 0 }));
      }
    }

    public void assignVariables(Appl2Model clientModel, ApiInterface apiInterface, PhysicsFeature phys)
    {
      // Assigns A as the geometry size over the feature's selection; InfiniteElement's default for
      // L refers to this variable.
      clientModel.assign(VariableDB.ApiVar.A, ScalingUtil.geometrySize(apiInterface.getModelApplMode().getGeom()), phys.selection(), new Appl2Model.VarAssign[0]);
    }
  }

  private class ManualScalingGenerator extends PropertyGenerator
  {
    public ManualScalingGenerator(PhysicsFeature phys)
    {
      // Runs when the bD property changes; generate reads the old and new values from the context.
      super(phys, VariableDB.ApiRes.bD.name(), "GenerateManualSettings");
    }

    protected void generate(GeneratorContext ctx)
    {
      String structureOption = ctx.newValue().getString();
      PhysicsFeature phys = ctx.feature();

      boolean hasManual = false;
      // Looks for an existing ManualScaling child; if there is one, no new children are generated.
      for (PhysicsFeature feature : phys.feature()) {
        if (feature.getApplfeatureID().equals(PhysicsDB.Res.ManualScaling.name())) {
          hasManual = true;
          break;
        }
      }

      if ((!(hasManual)) && (VariableDB.ApiRes.bH.name().equals(structureOption)))
      {
        ApiInterface api = ctx.apiInterface();

        // Keeps the caller's mute state so that the finally block can restore it.
        boolean wasMuted = api.muteMultiphysicsEvents();
        try {
          // Re-evaluate with the previous type to collect its scaling assignments.
          FeatureWrapper.this.pendingAssignments = new ArrayList<>();
          FeatureWrapper.this.typeOverride = ctx.oldValue().getString();

          // Re-evaluates variables while typeOverride holds the old option, so its makers call
          // evaluateIfAllowed and fill pendingAssignments.
          phys.getModel().physics().getVarData().updateVariables(phys, new boolean[] { false, true });

          api.muteMultiphysicsEvents(true);

          // Iterates over a snapshot array, so changes to the list while children are created do
          // not affect the loop.
          for (ScalingUtil.Assignment assign : FeatureWrapper.this.pendingAssignments.toArray(new ScalingUtil.Assignment[0])) {

            String tag = phys.feature().uniquetag(PhysicsDB.Res.ManualScaling.shortName());
            PhysicsFeature eq = phys.feature().create(tag, PhysicsDB.Res.ManualScaling.name());

            // Each child gets the recorded selection at its own entity dimension, with direction,
            // width and inner position taken from entry or component 0.
            eq.selection().set(assign.selection.entities(eq.getEdim()));

            eq.set(PhysicsDB.Var.adir.name(), assign.direction.entry(new int[] { 0 }));
            eq.set(PhysicsDB.Var.deltar.name(), assign.width.component(new int[] { 0 }).toString());
            eq.set(PhysicsDB.Var.rI.name(), assign.innerPosition.entry(new int[] { 0 }));
          }
        }
        finally
        {
          // Clearing the state in finally means a failure never leaves the wrapper in recording
          // mode, where evaluations would keep returning "0".
          api.muteMultiphysicsEvents(wasMuted);
          FeatureWrapper.this.pendingAssignments = null;
          FeatureWrapper.this.typeOverride = null;
        }

        // A second update, with typeOverride cleared, evaluates variables under the new bH option
        // and the newly created children.
        phys.getModel().physics().getVarData().updateVariables(phys, new boolean[] { false, true });
      }
    }
  }
}
