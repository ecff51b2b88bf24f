package com.zentaria.physics.features;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.BoundaryContributor;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.PropertyRegistry;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.ElemFeature;
import com.zentaria.model.internal.ElemList;
import com.zentaria.model.internal.Element;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Feature with one symmetry property pair per entry in coordNames. It contributes only itself, on
 * exterior and interior domains.
 */
public abstract class AbstractCoordinateFeature extends AbstractApplFeature
  implements PropertyContributor, ModelContributor
{
  protected String[] coordNames;

  public AbstractCoordinateFeature(ApplModeInfo paramApplModeInfo)
  {
    super(PhysicsDB.Res.FarFieldCalculation, paramApplModeInfo);
    // Coordinate names come from the space dimension of the selected frame type.
    String[] arrayOfString = paramApplModeInfo.getSDim(paramApplModeInfo.getSelectedFrameType()).getCoordNames();
    // Order matters. AXI2D keeps only the third name, so it assumes at least three names. TWOD
    // then narrows to the first two. A mode with one space dimension overrides both with an empty
    // array, so no symmetry properties are defined.
    if (paramApplModeInfo.getSDimType().equals(SDimType.AXI2D))
      this.coordNames = new String[] { arrayOfString[2] };
    else
      this.coordNames = arrayOfString;
    if (paramApplModeInfo.getSDimType().equals(SDimType.TWOD))
      this.coordNames = new String[] { arrayOfString[0], arrayOfString[1] };
    if (paramApplModeInfo.getNSDims() == 1)
      this.coordNames = new String[0];
  }

  public int[] getTopDimIndex(ApplModeInfo paramApplModeInfo, int paramInt)
  {
    // Top dimension is one below the number of space dimensions, e.g. 3 dimensions give index 2.
    return new int[] { paramApplModeInfo.getNSDims() - 1 };
  }

  public String[] getOverwrittenBy(IApplMode paramIApplMode, int paramInt)
  {
    return new String[0];
  }

  public BoundaryContributor[] getAuxFeatures(PhysicsFeature paramPhysicsFeature, ApplModeInfo paramApplModeInfo)
  {
    return new BoundaryContributor[0];
  }

  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.CONTRIBUTING;
  }

  public DomainType[] getDomainTypes(int paramInt, ApplModeInfo paramApplModeInfo)
  {
    return new DomainType[] { DomainType.EXTERIOR, DomainType.INTERIOR };
  }

  public ModelContributor[] getContributors(PhysicsFeature paramPhysicsFeature, ApplModeInfo paramApplModeInfo)
  {
    return new ModelContributor[] { this };
  }

  protected PropertyContributor[] getSelfFeatures()
  {
    return new PropertyContributor[] { this };
  }

  public void addToModel(Appl2Model paramAppl2Model, ApplModeInfo paramApplModeInfo, PhysicsFeature paramPhysicsFeature)
  {
  }

  /**
   * Same as addKernelElementWithScope, with the kernel expression resolved in the mode's own
   * scope.
   */
  protected void addKernelElement(ApplModeInfo paramApplModeInfo, Appl2Model paramAppl2Model, PhysicsFeature paramPhysicsFeature, String[] paramArrayOfString, String paramString1, String[] paramArrayOfString1, String paramString2)
  {
    addKernelElementWithScope(paramApplModeInfo, paramAppl2Model, paramPhysicsFeature, paramArrayOfString, paramString1, paramArrayOfString1, paramString2, paramApplModeInfo.getModelApplMode().scopeDot());
  }

  protected void addKernelElementWithScope(ApplModeInfo paramApplModeInfo, Appl2Model paramAppl2Model, PhysicsFeature paramPhysicsFeature, String[] paramArrayOfString, String paramString1, String[] paramArrayOfString1, String paramString2, String paramString3)
  {
    // An empty selection adds no element at all.
    if (paramPhysicsFeature.selection().isEmpty())
      return;
    IVariableData localIVariableData = paramAppl2Model.getVariableData();
    // Names are always completed in the mode's scope. Only the kernel expression uses the scope
    // passed in as paramString3.
    String str1 = paramApplModeInfo.getModelApplMode().scopeDot();
    // The caller's names array is overwritten in place.
    for (int i = 0; i < paramArrayOfString1.length; ++i)
    {
      paramArrayOfString1[i] = localIVariableData.replaceWithCompleteNames(paramArrayOfString1[i], str1);
      paramArrayOfString1[i] = localIVariableData.checkRemoveRoot(paramArrayOfString1[i]);
    }
    String str2 = replaceName(localIVariableData, paramString3, paramString2);
    ElemFeature localElemFeature = null;
    ElemList localElemList = paramAppl2Model.getModel().elem();
    Element localElement = localElemList.create(localElemList.uniquetag("elem"), "elkernel");
    localElement.setDerivedFrom(paramPhysicsFeature);
    localElement.set("g", paramAppl2Model.getGeomTag());
    localElement.set("kernel", paramString1);
    // A single name is stored as a scalar and several as an array. An empty names array fails here
    // on index 0.
    if (paramArrayOfString1.length > 1)
      localElement.set("name", paramArrayOfString1);
    else
      localElement.set("name", paramArrayOfString1[0]);
    // The integration order is stored as a string.
    localElement.set("iorder", String.valueOf(paramAppl2Model.getIntegrationOrder()));
    localElement.set("k", str2);
    localElement.set("symflags", paramArrayOfString);
    // configureKernel runs last, after the element and its geometry entry exist and the entry
    // holds the feature's selection.
    String str3 = localElement.geomdim().uniquetag("ig");
    localElemFeature = localElement.geomdim().create(str3);
    SelectionUtil.copy(paramPhysicsFeature.selection(), localElemFeature.selection());
    configureKernel(localElemFeature, paramAppl2Model, paramPhysicsFeature, paramString1);
  }

  protected abstract void configureKernel(ElemFeature paramElemFeature, Appl2Model paramAppl2Model, PhysicsFeature paramPhysicsFeature, String paramString);

  public void defineDependencies(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
    // Indices match those in defineVariables, so SymmetryType<i> depends on SymmetryInPlane<i>
    // having the value "1".
    for (int i = 0; i < this.coordNames.length; ++i)
      paramPropertyRegistry.addDependency(PhysicsDB.Res.SymmetryType.name() + i, PhysicsDB.Res.SymmetryInPlane.name() + i, new String[] { "1" }, false);
  }

  public void defineDefaults(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
  }

  public void defineExtraProperties(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
  }

  public void defineVariables(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
    paramPropertyRegistry.addVariable(PhysicsDB.Var.FarName);
    for (int i = 0; i < this.coordNames.length; ++i)
    {
      // Property names carry the index, e.g. a suffix 0 for the first coordinate. The description
      // gets "_x#" plus that coordinate's name.
      paramPropertyRegistry.addBooleanProperty(PhysicsDB.Res.SymmetryInPlane.name() + i, new BooleanSpec(PhysicsDB.Res.SymmetryInPlane.descr() + "_x#" + this.coordNames[i]));
      paramPropertyRegistry.addProperty(PhysicsDB.Res.SymmetryType.name() + i, PhysicsDB.Res.SymmetryType.descr());
    }
  }

  public void finishProperties(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
  }

  protected void replaceAllNames(IVariableData paramIVariableData, String paramString, String[][] paramArrayOfString)
  {
    // A null array is ignored.
    if (paramArrayOfString == null)
      return;
    for (int i = 0; i < paramArrayOfString.length; ++i)
      replaceNames(paramIVariableData, paramString, paramArrayOfString[i]);
  }

  protected void replaceNames(IVariableData paramIVariableData, String paramString, String[] paramArrayOfString)
  {
    if (paramArrayOfString == null)
      return;
    // Entries are replaced in place. A null array is ignored.
    for (int i = 0; i < paramArrayOfString.length; ++i)
      paramArrayOfString[i] = replaceName(paramIVariableData, paramString, paramArrayOfString[i]);
  }

  protected String replaceName(IVariableData paramIVariableData, String paramString1, String paramString2)
  {
    // Names are completed in the given scope first and then checkRemoveRoot is applied, the same
    // order used for kernel names.
    return paramIVariableData.checkRemoveRoot(paramIVariableData.replaceWithCompleteNames(paramString2, paramString1));
  }
}
