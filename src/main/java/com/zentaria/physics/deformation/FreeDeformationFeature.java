/*
 * Sets up a free-deformation feature whose mesh-frame coordinates are solved as dependent
 * variables. The smoothingType from FreeDeformationSettings chooses both the frame for those
 * variables and the extra smoothing contributor returned with the feature itself.
 * addDependentVariables registers the field on the feature's selection and again, as a slit, on
 * boundaries claimed by later features or later physics sharing the mesh frame. It also sets
 * initial values from the dxInit parameter and creates a moving frame feature. The bS property
 * links collectSelection and addVariables: on a save point with bS set, the moving frame feature
 * is recreated in addVariables instead.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureUtil;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.CoordinateSystem;
import com.zentaria.applapi.util.FrameCoordinateSystem;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.FrameVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.SimpleSelection;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameFeature;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.PhysicsList;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.emf.common.util.EMap;

public class FreeDeformationFeature extends ApplFeatureBase
        implements ModelContributor, FeatureSetting, VariableContributor {

  /**
   * overwriteNames is computed once here and returned by getOverwrittenBy and extended in
   * getOverwrites.
   */
  public FreeDeformationFeature(PhysicsApp app) {
    super(PhysicsDB.Res.FreeDeformation, app);
    this.overwriteNames = app.getFrameUtil().getOverwriteNames(app);

  }

  @Override
  public int[] getSpaceDims(ApplContext app, int dim) {
    // The feature lives only at the dimension it is asked about.
    return new int[] {dim};
  }

  @Override
  public ModelContributor[] getContributors(PhysicsFeature feat, ApplContext app) {
    // The result always holds two contributors: this feature first, then exactly one smoothing
    // constraint.
    ArrayList<ModelContributor> constr = new ArrayList<ModelContributor>(2);
    constr.add(this);

    if (app.getModelApplProp(PhysicsDB.Res.FreeDeformationSettings.name()).getString(
            PhysicsDB.Res.smoothingType.name()).equals(PhysicsDB.Res.laplace.name())) {
      constr.add(new MeshGradientConstraint(app.getFrameUtil()));
    } else if (app.getModelApplProp(PhysicsDB.Res.FreeDeformationSettings.name()).getString(
            PhysicsDB.Res.smoothingType.name()).equals(PhysicsDB.Res.hyperelastic.name())) {
      constr.add(new MeshSmoothnessConstraint(app.getFrameUtil()));
    } else {
      // Winslow, and any value other than laplace or hyperelastic, takes this branch.
      constr.add(new FrameDisplacementConstraint(app.getFrameUtil()));
    }

    return constr.toArray(new ModelContributor[0]);
  }

  @Override
  public IApplFeature.Type getType() {
    return IApplFeature.Type.EXCLUSIVE;
  }

  @Override
  public String[] getOverwrites(IApplMode mode, int level) {
    // Overwrites everything in overwriteNames plus bR, so later features that overwrite bR are
    // found by collectSelection, while getOverwrittenBy leaves bR out.
    ArrayList<String> tags = new ArrayList<String>(Arrays.asList(overwriteNames));
    tags.add(VariableDB.ApiRes.bR.name());
    return tags.toArray(new String[0]);
  }

  @Override
  public String[] getOverwrittenBy(IApplMode mode, int level) {
    return overwriteNames;
  }

  @Override
  public VariableContributor[] getPhysicsNodes(PhysicsFeature feat, ApplContext app) {
    return new VariableContributor[] {this};
  }

  @Override
  public LicenseType[] licenseRequirements() {
    return new LicenseType[0];
  }

  @Override
  protected FeatureSetting[] createSettingsList() {
    return new FeatureSetting[] {this};
  }

  @Override
  public void defineParameters(SettingsResolver resolver, ApplContext app) {
    // Each symbol is "d" plus a mesh in-plane coordinate plus "_0", so coordinate x gives dx_0.
    VectorSpec dx0 = new VectorSpec(app.getNSDims(), PhysicsDB.Var.dxInit.descr());

    String[] coords = app.getFrameUtil().getMeshFrame(app).inPlaneCoord();
    String[] symbols = new String[coords.length];

    for (int i = 0; i < coords.length; i++) {
      symbols[i] = "d" + coords[i] + "_0";
    }
    dx0.setSymbol(symbols);
    dx0.setPhysicalIdentifier(PhysicalQuantityID.DISPLACEMENT);
    resolver.addSpec(PhysicsDB.Var.dxInit.name(), dx0);
  }

  @Override
  public void setValidValues(SettingsResolver resolver, ApplContext app) {
   //nothing to do here
  }

  @Override
  public void setDefaults(SettingsResolver resolver, ApplContext app) {
  }

  @Override
  public void updateParameters(SettingsResolver resolver, ApplContext app) {
  //nothing to do here
  }

  @Override
  public void setDependencies(SettingsResolver resolver, ApplContext app) {
  //nothing to do here
  }

  @Override
  public void addEquations(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {
 //nothing to do here
  }

  @Override
  public void addDependentVariables(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {

    // Winslow smoothing solves directly in the mesh frame, and every other type uses the separate
    // smoothing frame.
    Frame frame = null;
    if (app.getModelApplProp(PhysicsDB.Res.FreeDeformationSettings.name()).getString(
            PhysicsDB.Res.smoothingType.name()).equals(PhysicsDB.Res.winslow.name())) {
      frame = app.getFrameUtil().getMeshFrame(app);
    } else {
      frame = app.getFrameUtil().getSmoothingFrame(m, app);
    }

    FrameVariable var = app.getFrameUtil().createFrameVariables(m, app, frame); // frame deform

    var.setCoordinateSystems(new CoordinateSystem[] {new FrameCoordinateSystem(frame)});

    VariableInfo varInfo =
            VariableInfo.shape(app.getFrameUtil().getShapeOrder(m, app), feature).doMultigrid(false);
    String description = app.getFrameUtil().getFieldName() + "_coordinate";
    varInfo.description(description);

    // The loop fills three suffixes from the mesh frame's coord(), so that array must have at
    // least three names even in 2D.
    String[] pDesc = {description, description, description};

    String[] coords = app.getFrameUtil().getMeshFrame(app).coord();
    for (int n = 0; n < 3; n++) {
      // Each description gets "_x#" plus the coordinate name appended.
      pDesc[n] += "_x#" + coords[n];
    }
    varInfo.descriptions(pDesc);
    varInfo.unit("m");
    varInfo.addPublicTimeDerivatives(false);
    varInfo.frameTag(var.getFrameTag());
    // The field is first registered on the whole feature selection.
    m.addExpression(var, feature.selection(), varInfo);
    // The slit selection is boundaries one dimension below the feature where a later feature or
    // physics interface claims the mesh.
    Selection selection = collectSelection(app, feature);

    if (!selection.isEmpty()) {
      // Slit mode is turned on in the shared varInfo only for this second registration on those
      // boundaries.
      varInfo.useSlit(true);
      m.addExpression(var, selection, varInfo);
    }

    String[] coord = app.getFrameUtil().getReferenceFrame(app).inPlaneCoord();
    String[] displ = m.param(PhysicsDB.Var.dxInit.name(), feature).names(new int[0]);
    String[] newCoord = new String[app.getNSDims()];
    // Each initial expression is reference coordinate plus displacement parameter, e.g. reference
    // coordinate X and parameter name d give "X+d".
    for (int n = 0; n < newCoord.length; n++) {
      newCoord[n] = coord[n] + "+" + displ[n];
    }

    Init init = m.createInit();
    int ind = 0;
    
    // The mesh frame's in-plane coordinates are matched to newCoord by position, so their count
    // must not exceed getNSDims.
    for (String val : app.getFrameUtil().getMeshFrame(app).inPlaneCoord()) {
      init.set(val, newCoord[ind++]);
    }

    ApplFeatureUtil.attachInit(feature, init);

    // The moving frame feature is created on every call, not only when a slit selection exists.
    createMovingFrameFeature(m, app, feature);

  }

  @Override
  public void addVariables(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {
    // This branch runs only on a save point with bS set, which is the case where collectSelection
    // returns an empty result early.
    if (app.getModel().isSavePoint() && app.getModelApplProp(VariableDB.ApiRes.bS.name()).getString(
            VariableDB.ApiRes.bS.name()).equals("1")) {
      createMovingFrameFeature(m, app, feature);
    }
  }

  private void createMovingFrameFeature(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {
    // The tag is made unique from the prefix "abs" so repeated calls do not clash.
    String tag =
            app.getFrameUtil().getMeshFrame(app).sshape().uniquetag("abs");
    FrameFeature feat =
            app.getFrameUtil().getMeshFrame(app).sshape().create(tag, "moving_abs");
    feat.sorder(app.getFrameUtil().getShapeOrder(m, app));
    // The moving frame refers to the smoothing frame even when Winslow puts the field on the mesh
    // frame.
    feat.refframe(app.getFrameUtil().getSmoothingFrame(m, app).tag());
    ApplFeatureUtil.copySelection(feature.selection(), feat.selection());
    // Inheriting keeps the frame's selection tied to the copied feature selection.
    feat.selection().inherit(true);

    feat.setDerivedFrom(feature);

  }

  private Selection collectSelection(PhysicsApp app, PhysicsFeature feature) {
    // edim is one below the feature dimension, so a domain feature collects its boundaries.
    int edim = feature.getEdim() - 1;

    // Restrict to this edim
    Selection selection = SelectionUtil.atDimension(feature.selection(), edim);

    Selection res = new SimpleSelection(app.getModel(), app.getModelApplMode().getGeom().tag(), edim);

    // When bS is "1" outside a save point it is reset to "0" and collection goes on. On a save
    // point an empty selection is returned.
    if (app.getModelApplProp(VariableDB.ApiRes.bS.name()).getString(VariableDB.ApiRes.bS.name()).equals("1")) {
      // nothing to be done
      if (app.getModel().isSavePoint()) {
        return res;
      }
      // ensure the mark is not set
      app.getModelApplProp(VariableDB.ApiRes.bS.name()).set(VariableDB.ApiRes.bS.name(), "0");
    }

    PhysicsFeatureList list = app.getModelApplMode().feature();

    EMap<String, PhysicsFeature> featureMap = list.getList();

    // Only features listed after this one are checked.
    for (int n = list.index(feature.tag()) + 1; n < featureMap.size(); n++) {
      PhysicsFeature fe = featureMap.get(n).getValue();
      if (fe.isActive()) {

        // An active feature counts when its overwrites at the feature's own level include bR. Its
        // boundary part is intersected with this feature's boundaries.
        if (ArrayUtil.contains(fe.getApplfeature().getOverwrites(app, edim + 1), VariableDB.ApiRes.bR.name())) {
          res = res.union(SelectionUtil.atDimension(fe.selection(), edim).intersection(selection));
        }

      }
    }

    PhysicsList physicsList = app.getModel().physics();

    EMap<String, Physics> physicsMap = physicsList.getList();

    // Only physics listed after this interface are checked, and only active ones in the same
    // parent model with the same mesh frame.
    for (int n = physicsList.index(app.getModelApplMode().tag()) + 1; n < physicsMap.size(); n++) {

      Physics physics = physicsMap.get(n).getValue();
      PhysicsApp otherApp = (PhysicsApp) physics.getApp();

      if (physics.isActive()
              && (physics.getParentModel() == app.getModelApplMode().getParentModel())
              && (otherApp.getFrameUtil() != null)
              && (otherApp.getFrameUtil().getMeshFrame(otherApp).equals(
                      app.getFrameUtil().getMeshFrame(app)))) {
        res = res.union(SelectionUtil.atDimension(physics.selection(), edim).intersection(selection));

      }
    }

    // The result is empty when no later feature or physics matches.
    return res;

  }

  @Override
  public String[] getFieldTags() {
    return new String[] {PhysicsDB.Res.FreeDeformation.name()};
  }

}
