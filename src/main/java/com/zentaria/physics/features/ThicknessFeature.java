/*
 * Declares one variable taken from a VariableDataBase, gives it a default and adds it to the model
 * as a feature variable at the model's selection level. The constructors chain down to the last
 * one. When arguments are omitted, they fill in null options, no license requirements and the TWOD
 * dimension type. getOverwrittenBy reports the same variable name, and getDimTypes offers only the
 * single dimension type given.
 */
package com.zentaria.physics.features;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.BoundaryContributor;
import com.zentaria.applapi.FeatureOptions;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.PropertyRegistry;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;

public class ThicknessFeature extends AbstractApplFeature
  implements PropertyContributor, ModelContributor
{
  private VariableDataBase dataBase;
  /**
   * Default text for the variable, taken from the first trailing string argument. It is "1" when
   * none is given, and any further strings are ignored.
   */
  private String defaultValue;
  /**
   * May stay null; getOptions returns it as stored.
   */
  private FeatureOptions options = null;
  private LicenseType[] licenses = new LicenseType[0];
  private SDimType dimType;

  public ThicknessFeature(VariableDataBase paramVariableDataBase, ApplModeInfo paramApplModeInfo, String... paramArrayOfString)
  {
    this(paramVariableDataBase, paramApplModeInfo, null, new LicenseType[0], paramArrayOfString);
  }

  public ThicknessFeature(VariableDataBase paramVariableDataBase, ApplModeInfo paramApplModeInfo, FeatureOptions paramFeatureOptions, LicenseType[] paramArrayOfLicenseType, String... paramArrayOfString)
  {
    this(paramVariableDataBase, paramApplModeInfo, paramFeatureOptions, paramArrayOfLicenseType, SDimType.TWOD, paramArrayOfString);
  }

  public ThicknessFeature(VariableDataBase paramVariableDataBase, ApplModeInfo paramApplModeInfo, FeatureOptions paramFeatureOptions, LicenseType[] paramArrayOfLicenseType, SDimType paramSDimType, String... paramArrayOfString)
  {
    super(PhysicsDB.Res.ChangeThickness.name(), PhysicsDB.Res.ChangeThickness.descr(), PhysicsDB.Res.ChangeThickness.shortName(), paramApplModeInfo);
    this.dataBase = paramVariableDataBase;
    this.defaultValue = ((paramArrayOfString.length > 0) ? paramArrayOfString[0] : "1");
    this.options = paramFeatureOptions;
    this.licenses = paramArrayOfLicenseType;
    this.dimType = paramSDimType;
  }

  public BoundaryContributor[] getAuxFeatures(PhysicsFeature feature, ApplModeInfo app)
  {
    return new BoundaryContributor[0];
  }

  public ModelContributor[] getContributors(PhysicsFeature feature, ApplModeInfo app)
  {
    return new ModelContributor[] { this };
  }

  public int[] getTopDimIndex(ApplModeInfo app, int smax)
  {
    // Unlike AbstractQuantityFeature, which uses getSDimMax() - 1, this returns getSDimMax()
    // itself.
    return new int[] { app.getSDimMax() };
  }

  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.EXCLUSIVE;
  }

  protected PropertyContributor[] getSelfFeatures()
  {
    return new PropertyContributor[] { this };
  }

  public void defineDependencies(PropertyRegistry registry, ApplModeInfo app)
  {
  }

  public void defineDefaults(PropertyRegistry registry, ApplModeInfo app)
  {
    // Registers the default under the variable's name. defineVariables and addToModel use the same
    // name, so all three must stay aligned.
    registry.setDefault(this.dataBase.name(), this.defaultValue);
  }

  public void defineExtraProperties(PropertyRegistry registry, ApplModeInfo app)
  {
  }

  public void defineVariables(PropertyRegistry registry, ApplModeInfo app)
  {
    registry.addVariable(this.dataBase);
  }

  public void finishProperties(PropertyRegistry registry, ApplModeInfo app)
  {
  }

  public void addToModel(Appl2Model model, ApplModeInfo app, PhysicsFeature feature)
  {
    // The variable is placed at the model's current selection level rather than at a fixed
    // dimension.
    model.addFeatureVariable(this.dataBase.name(), feature, model.getSelectionLevel());
  }

  public SDimType[] getDimTypes()
  {
    return new SDimType[] { this.dimType };
  }

  public String[] getOverwrittenBy(IApplMode mode, int dim)
  {
    // The variable's own name is returned for any mode and dimension.
    return new String[] { this.dataBase.name() };
  }

  public FeatureOptions getOptions()
  {
    return this.options;
  }

  public LicenseType[] licenseRequirements()
  {
    // Returns the array passed to the constructor, which is empty when none is given.
    return this.licenses;
  }
}
