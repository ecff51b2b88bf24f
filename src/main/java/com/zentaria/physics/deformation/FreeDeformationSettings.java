package com.zentaria.physics.deformation;

import com.zentaria.applapi.ApplPropertyBase;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.ParamDefinitions;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

/**
 * Holds the smoothingType property; the one-argument constructor defaults it to laplace.
 */
public class FreeDeformationSettings extends ApplPropertyBase implements PropertyDefinition {

  
  ResourceDataBase defaultSmoothing;
  
  public FreeDeformationSettings(PhysicsApp app) throws FlException {
    this(app, PhysicsDB.Res.laplace);
  }
  
  public FreeDeformationSettings(PhysicsApp app, ResourceDataBase defSmoothing) throws FlException {
    super(PhysicsDB.Res.FreeDeformationSettings.name(), PhysicsDB.Res.FreeDeformationSettings.descr(), app);
    defaultSmoothing = defSmoothing;
  }

  @Override
  public EquationContributor[] getEquationContributors(PhysicsProp prop, PhysicsApp app) {
    return new EquationContributor[0];
  }

  @Override
  public VariableContributor[] getVariableContributors(PhysicsProp prop, PhysicsApp app) {
    return new VariableContributor[0];
  }

  @Override
  protected PropertyDefinition[] getPropertyDefinitions() {
    return new PropertyDefinition[] {this};
  }

  @Override
  public void defineParams(ParamDefinitions var, PhysicsApp app) {
    
    var.addStringParam(
            PhysicsDB.Res.smoothingType.name(), 
            PhysicsDB.Res.smoothingType.descr());
    
  }

  @Override
  public void defineAllowedValues(ParamDefinitions var, PhysicsApp app) {
    // First row lists the stored values, second row their descriptions in the same order;
    // FreeDeformationFeature compares against these names.
    var.setAllowedValues(PhysicsDB.Res.smoothingType.name(), 
            new String[][] {
                    {PhysicsDB.Res.laplace.name(), PhysicsDB.Res.winslow.name(), PhysicsDB.Res.hyperelastic.name()},
                    {PhysicsDB.Res.laplace.descr(), PhysicsDB.Res.winslow.descr(),
                            PhysicsDB.Res.hyperelastic.descr()}});
    
  }

  @Override
  public void defineDefaults(ParamDefinitions var, PhysicsApp app) {
    var.setDefault(PhysicsDB.Res.smoothingType.name(), defaultSmoothing.name());
  }

  @Override
  public void defineExtras(ParamDefinitions var, PhysicsApp app) {
    //nothing
  }

  @Override
  public void defineDependencies(ParamDefinitions var, PhysicsApp app) {
    //nothing
  }

}
