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

/**
 * Exclusive feature that exposes one variable from dataBase with a default value. It overwrites
 * the property of the same name.
 */
public class ThicknessFeature extends AbstractApplFeature
  implements PropertyContributor, ModelContributor
{
  private VariableDataBase dataBase;
  private String defaultValue;
  private FeatureOptions options = null;
  private LicenseType[] licenses = new LicenseType[0];
  private SDimType dimType;

  public ThicknessFeature(VariableDataBase paramVariableDataBase, ApplModeInfo paramApplModeInfo, String... paramArrayOfString)
  {
    // No options, no license requirements, and SDimType.TWOD.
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
    // Only the first extra string is used as the default. Further ones are ignored, and with none
    // the default is "1".
    this.defaultValue = ((paramArrayOfString.length > 0) ? paramArrayOfString[0] : "1");
    this.options = paramFeatureOptions;
    this.licenses = paramArrayOfLicenseType;
    this.dimType = paramSDimType;
  }

  public BoundaryContributor[] getAuxFeatures(PhysicsFeature paramPhysicsFeature, ApplModeInfo paramApplModeInfo)
  {
    return new BoundaryContributor[0];
  }

  public ModelContributor[] getContributors(PhysicsFeature paramPhysicsFeature, ApplModeInfo paramApplModeInfo)
  {
    return new ModelContributor[] { this };
  }

  public int[] getTopDimIndex(ApplModeInfo paramApplModeInfo, int paramInt)
  {
    // Applies at the maximum space dimension, not one below it.
    return new int[] { paramApplModeInfo.getSDimMax() };
  }

  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.EXCLUSIVE;
  }

  protected PropertyContributor[] getSelfFeatures()
  {
    return new PropertyContributor[] { this };
  }

  public void defineDependencies(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
  }

  public void defineDefaults(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
    // Keyed by dataBase.name(), the same name used in defineVariables, addToModel and
    // getOverwrittenBy.
    paramPropertyRegistry.setDefault(this.dataBase.name(), this.defaultValue);
  }

  public void defineExtraProperties(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
  }

  public void defineVariables(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
    paramPropertyRegistry.addVariable(this.dataBase);
  }

  public void finishProperties(PropertyRegistry paramPropertyRegistry, ApplModeInfo paramApplModeInfo)
  {
  }

  public void addToModel(Appl2Model paramAppl2Model, ApplModeInfo paramApplModeInfo, PhysicsFeature paramPhysicsFeature)
  {
    // Registered at the model's current selection level.
    paramAppl2Model.addFeatureVariable(this.dataBase.name(), paramPhysicsFeature, paramAppl2Model.getSelectionLevel());
  }

  public SDimType[] getDimTypes()
  {
    // Only the one dimension type given at construction, SDimType.TWOD unless another is passed.
    return new SDimType[] { this.dimType };
  }

  public String[] getOverwrittenBy(IApplMode paramIApplMode, int paramInt)
  {
    return new String[] { this.dataBase.name() };
  }

  public FeatureOptions getOptions()
  {
    // Null when built through the shortest constructor.
    return this.options;
  }

  public LicenseType[] licenseRequirements()
  {
    // The stored array itself is returned, so callers share it.
    return this.licenses;
  }
}
