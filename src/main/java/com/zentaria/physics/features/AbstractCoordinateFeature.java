/*
 * Builds kernel elements on the model geometry and registers symmetry properties, one pair per
 * coordinate. The constructor fixes coordNames from the space dimension type. The length of that
 * array decides how many SymmetryInPlane/SymmetryType pairs defineVariables adds and
 * defineDependencies links, so both methods must see the same array. addToModel does nothing here;
 * instead, subclasses call addKernelElement. That method resolves variable names, creates an
 * "elkernel" element, copies the feature selection onto a new geometry entry and hands the entry
 * to configureKernel. The replace helpers complete names in a given scope and then strip the root
 * prefix.
 */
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

public abstract class AbstractCoordinateFeature extends AbstractApplFeature
  implements PropertyContributor, ModelContributor
{
  /**
   * Coordinate names that each get one symmetry property pair. The array is empty in 1D, so no
   * symmetry properties are defined there.
   */
  protected String[] coordNames;

  public AbstractCoordinateFeature(ApplModeInfo app)
  {
    super(PhysicsDB.Res.FarFieldCalculation, app);
    String[] frameCoordNames = app.getSDim(app.getSelectedFrameType()).getCoordNames();
    // Axisymmetric 2D keeps only the third frame coordinate; every other type starts from the full
    // list.
    if (app.getSDimType().equals(SDimType.AXI2D))
      this.coordNames = new String[] { frameCoordNames[2] };
    else
      this.coordNames = frameCoordNames;
    // Planar 2D narrows the list to the first two coordinates. The 1D check comes last, so it
    // overrides both earlier choices and leaves the array empty.
    if (app.getSDimType().equals(SDimType.TWOD))
      this.coordNames = new String[] { frameCoordNames[0], frameCoordNames[1] };
    if (app.getNSDims() == 1)
      this.coordNames = new String[0];
  }

  public int[] getTopDimIndex(ApplModeInfo app, int smax)
  {
    return new int[] { app.getNSDims() - 1 };
  }

  public String[] getOverwrittenBy(IApplMode mode, int dim)
  {
    return new String[0];
  }

  public BoundaryContributor[] getAuxFeatures(PhysicsFeature feature, ApplModeInfo app)
  {
    return new BoundaryContributor[0];
  }

  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.CONTRIBUTING;
  }

  public DomainType[] getDomainTypes(int sdim, ApplModeInfo app)
  {
    return new DomainType[] { DomainType.EXTERIOR, DomainType.INTERIOR };
  }

  public ModelContributor[] getContributors(PhysicsFeature feature, ApplModeInfo app)
  {
    return new ModelContributor[] { this };
  }

  protected PropertyContributor[] getSelfFeatures()
  {
    return new PropertyContributor[] { this };
  }

  public void addToModel(Appl2Model model, ApplModeInfo app, PhysicsFeature feature)
  {
  }

  protected void addKernelElement(ApplModeInfo app, Appl2Model model, PhysicsFeature feature, String[] symflags, String kernel, String[] names, String k)
  {
    addKernelElementWithScope(app, model, feature, symflags, kernel, names, k, app.getModelApplMode().scopeDot());
  }

  protected void addKernelElementWithScope(ApplModeInfo app, Appl2Model model, PhysicsFeature feature, String[] symflags, String kernel, String[] names, String k, String kScope)
  {
    // Nothing is created for an empty selection, so callers need no check of their own.
    if (feature.selection().isEmpty())
      return;
    IVariableData varData = model.getVariableData();
    // Names are always completed in the mode's scope. Only the kernel expression uses the scope
    // passed in as kScope.
    String modeScope = app.getModelApplMode().scopeDot();
    // Rewrites the caller's names array in place. At least one name is required, because names[0]
    // is read below when there is only one.
    for (int i = 0; i < names.length; ++i)
    {
      names[i] = varData.replaceWithCompleteNames(names[i], modeScope);
      names[i] = varData.checkRemoveRoot(names[i]);
    }
    // Only k is completed in kScope. Through addKernelElement, kScope equals the mode scope, so
    // names and k resolve alike.
    String scopedK = replaceName(varData, kScope, k);
    ElemList elemList = model.getModel().elem();
    Element element = elemList.create(elemList.uniquetag("elem"), "elkernel");
    element.setDerivedFrom(feature);
    element.set("g", model.getGeomTag());
    element.set("kernel", kernel);
    // A single name is stored as a plain string, several as an array.
    if (names.length > 1)
      element.set("name", names);
    else
      element.set("name", names[0]);
    element.set("iorder", String.valueOf(model.getIntegrationOrder()));
    element.set("k", scopedK);
    element.set("symflags", symflags);
    // The geometry entry carries the copied selection. configureKernel runs last, so subclasses
    // receive an entry whose element and selection are already filled.
    String entryTag = element.geomdim().uniquetag("ig");
    ElemFeature entry = element.geomdim().create(entryTag);
    SelectionUtil.copy(feature.selection(), entry.selection());
    configureKernel(entry, model, feature, kernel);
  }

  protected abstract void configureKernel(ElemFeature entry, Appl2Model model, PhysicsFeature feature, String kernel);

  public void defineDependencies(PropertyRegistry registry, ApplModeInfo app)
  {
    // Index i matches the property names made in defineVariables: SymmetryType<i> is tied to
    // SymmetryInPlane<i> with the value list {"1"}.
    for (int i = 0; i < this.coordNames.length; ++i)
      registry.addDependency(PhysicsDB.Res.SymmetryType.name() + i, PhysicsDB.Res.SymmetryInPlane.name() + i, new String[] { "1" }, false);
  }

  public void defineDefaults(PropertyRegistry registry, ApplModeInfo app)
  {
  }

  public void defineExtraProperties(PropertyRegistry registry, ApplModeInfo app)
  {
  }

  public void defineVariables(PropertyRegistry registry, ApplModeInfo app)
  {
    registry.addVariable(PhysicsDB.Var.FarName);
    for (int i = 0; i < this.coordNames.length; ++i)
    {
      // The description gets "_x#" plus the coordinate name, so each boolean is labelled with its
      // own axis.
      registry.addBooleanProperty(PhysicsDB.Res.SymmetryInPlane.name() + i, new BooleanSpec(PhysicsDB.Res.SymmetryInPlane.descr() + "_x#" + this.coordNames[i]));
      registry.addProperty(PhysicsDB.Res.SymmetryType.name() + i, PhysicsDB.Res.SymmetryType.descr());
    }
  }

  public void finishProperties(PropertyRegistry registry, ApplModeInfo app)
  {
  }

  protected void replaceAllNames(IVariableData varData, String scope, String[][] names)
  {
    if (names == null)
      return;
    for (int i = 0; i < names.length; ++i)
      replaceNames(varData, scope, names[i]);
  }

  protected void replaceNames(IVariableData varData, String scope, String[] names)
  {
    if (names == null)
      return;
    for (int i = 0; i < names.length; ++i)
      names[i] = replaceName(varData, scope, names[i]);
  }

  /**
   * Completes the name in the scope first, then strips the root. replaceNames and replaceAllNames
   * apply this in place and return silently on null arrays.
   */
  protected String replaceName(IVariableData varData, String scope, String name)
  {
    return varData.checkRemoveRoot(varData.replaceWithCompleteNames(name, scope));
  }
}
