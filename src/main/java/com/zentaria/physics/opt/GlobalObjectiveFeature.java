/*
 * Provides an objective given by one global expression, not tied to any domain. defineVariables
 * turns the expression into a variable named by the scope prefix plus varName. createOptFeatures
 * registers a "Global" objective node that carries the raw expression text and that same variable
 * name. The protected constructor lets subclasses keep this logic with another property resource
 * and variable descriptor.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.ExpressionPropertyDef;
import com.zentaria.applapi.variables.VariableExpr;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.opt.OptDB.Res;
import com.zentaria.physics.opt.OptDB.Var;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class GlobalObjectiveFeature extends ObjectiveFeatureBase implements ModelContributor, VariableContributor {

  /**
   * Which parameter holds the objective expression; the public constructor uses
   * Res.objectiveExpression, and both defineVariables and createOptFeatures read it by its name().
   */
  protected ResourceDataBase resource;
  /**
   * Supplies only the description given to the defined variable.
   */
  protected VariableDataBase variable;

  public GlobalObjectiveFeature(ApplMode env) {
    super(Res.GlobalObjective.name(), 
          Res.GlobalObjective.descr(),
          Res.GlobalObjective.shortName(),
          env);

    this.resource = Res.objectiveExpression;
    this.variable = Var.objectiveValue;
  }

  protected GlobalObjectiveFeature(String name, 
                                   String descr,
                                   String shorttag,
                                   ApplMode env,
                                   ResourceDataBase resource,
                                   VariableDataBase variable) throws FlException 
  {
      super(name, descr, shorttag, env);
      this.resource = resource;
      this.variable = variable;
  }

  public int[] getSpatialDims(ApplMode env, int gdim) {
    // The single reported dimension is -1 whatever gdim is, unlike the domain-based features that
    // return a range of dimensions.
    return new int[] { -1 };
  }

  public ModelContributor[] getGuiFeatures(PhysicsFeature feature, ApplMode env) {
    return new ModelContributor[] { this };
  }
  
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }

  public String[] getOverwrites(IApplMode mode, int geomDim) {
    return new String[0];
  }

  public String[] getOverwrittenBy(IApplMode mode, int geomDim) {
    return new String[0];
  }

  public VariableContributor[] getRequiredFeatures(PhysicsFeature feature, ApplMode env) {
    return new VariableContributor[] { this };
  }

  protected PropertyDef[] getPropertyDefs() {
    // The expression property defaults to "0", so a new objective is defined even before the user
    // enters anything.
    return new PropertyDef[] { new ExpressionPropertyDef(resource, "0") };
  }

  public void defineVariables(Appl2Model model, ApplMode env, PhysicsFeature feature) {
    // With scope prefix "opt." and tag "gobj1", the variable is defined as "opt.gobj1", and its
    // value is the parsed expression from the resource parameter.
    String tag = varName(feature);

    VariableExpr expr = model.paramExpr(resource.name(), feature);
    VariableExpr name = new VariableExpr(null, model.scopePrefix()+tag);
    VariableInfo vinfo = model.variableInfo().description(variable.descr());

    model.variables().define(name, expr, model.variableScope(), vinfo);
  }

  public void createOptFeatures(Appl2Model model, ApplMode env, PhysicsFeature feature) {
    Model pmodel = model.getModel();
  	
    // The raw string is stored here rather than the VariableExpr used in defineVariables, so the
    // objective node holds the expression as entered.
    String expr = feature.getParamValue(resource.name()).getString();
    
    String fullPath = pmodel.opt().objective().uniquetag("globallsq");
    PropFeature propfeat = pmodel.opt().objective().create(fullPath, "Global");
    
    propfeat.setDerivedFrom( feature );
    propfeat.set( "expr", expr );
    // The varname uses the same scopePrefix plus varName as defineVariables, so the objective node
    // and the defined variable refer to one name.
    propfeat.set( "varname", model.scopePrefix() + varName(feature) );
  }
  
  public void postProcess(Appl2Model model, ApplMode env, PhysicsFeature feature) {
  }
  
  public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
  }

}
