/*
 * Holds the smoothingType string setting, limited to laplace, winslow or hyperelastic, with a
 * default chosen when the object is built. It adds no equations or variables of its own.
 * FreeDeformationFeature reads smoothingType through the FreeDeformationSettings property to
 * choose its frame and smoothing contributor.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplPropertyBase;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

public class FreeDeformationSettings extends ApplPropertyBase implements FeatureSetting {

  
  /**
   * This is the resource whose name becomes the smoothingType default in setDefaults.
   */
  ResourceDataBase defaultSmoothing;
  
  public FreeDeformationSettings(PhysicsApp app) throws FlException {
    // The one-argument form defaults smoothing to laplace.
    this(app, PhysicsDB.Res.laplace);
  }
  
  public FreeDeformationSettings(PhysicsApp app, ResourceDataBase defSmoothing) throws FlException {
    super(PhysicsDB.Res.FreeDeformationSettings.name(), PhysicsDB.Res.FreeDeformationSettings.descr(), app);
    defaultSmoothing = defSmoothing;
  }

  @Override
  public ModelContributor[] getEquationContributors(PhysicsProp prop, ApplContext app) {
    // Both contributor lists are empty because the setting only steers FreeDeformationFeature.
    return new ModelContributor[0];
  }

  @Override
  public VariableContributor[] getVariableContributors(PhysicsProp prop, ApplContext app) {
    return new VariableContributor[0];
  }

  @Override
  protected FeatureSetting[] createSettingsList() {
    return new FeatureSetting[] {this};
  }

  @Override
  public void defineParameters(SettingsResolver resolver, ApplContext app) {
    
    resolver.addStringParam(
            PhysicsDB.Res.smoothingType.name(), 
            PhysicsDB.Res.smoothingType.descr());
    
  }

  @Override
  public void setValidValues(SettingsResolver resolver, ApplContext app) {
    // The first row holds the stored names and the second row holds their descriptions, column by
    // column.
    resolver.setAllowedValues(PhysicsDB.Res.smoothingType.name(), 
            new String[][] {
                    {PhysicsDB.Res.laplace.name(), PhysicsDB.Res.winslow.name(), PhysicsDB.Res.hyperelastic.name()},
                    {PhysicsDB.Res.laplace.descr(), PhysicsDB.Res.winslow.descr(),
                            PhysicsDB.Res.hyperelastic.descr()}});
    
  }

  @Override
  public void setDefaults(SettingsResolver resolver, ApplContext app) {
    // defaultSmoothing must be non-null here, or name() fails.
    resolver.setDefault(PhysicsDB.Res.smoothingType.name(), defaultSmoothing.name());
  }

  @Override
  public void updateParameters(SettingsResolver resolver, ApplContext app) {
    //nothing
  }

  @Override
  public void setDependencies(SettingsResolver resolver, ApplContext app) {
    //nothing
  }

}
