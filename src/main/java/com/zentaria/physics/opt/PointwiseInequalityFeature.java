/*
 * Adds a pointwise inequality constraint on the feature's domains. The settings collect an
 * expression and optional lower and upper bounds. createModelFeatures finds the domain variable
 * provided by the domain variable contributor and creates a constraint over its first component.
 * It then adds a constraint feature holding the expression and bounds, and links that feature back
 * to the physics feature.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.FeatureComponent;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.util.ExpressionSettings;
import com.zentaria.applapi.variables.VariableEntry;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.Constr;
import com.zentaria.model.internal.ConstrFeature;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

public class PointwiseInequalityFeature extends ApplFeature implements ModelContributor
{
  public PointwiseInequalityFeature(ApplMode appl)
  {
    super(OptDB.Res.PointwiseInequality.name(),
            OptDB.Res.PointwiseInequality.descr(),
            OptDB.Res.PointwiseInequality.shortName(), appl);
  }


  public boolean acceptsVariable(String varname)
  {
    // Accepts any variable name without checking it.
    return true;
  }

  public int[] getSpatialDims(ApplMode appl, int sclass)
  {
    // Enable all spatial dimensions up to the physics spatial dimension
    return com.zentaria.util.methods.IntArrays.range(0,1, appl.getSDimMax());
  }

  public DomainType[] getDomainTypes(int sdim, ApplMode appl)
  {
    return new DomainType[] {DomainType.ALL};
  }

 public ModelContributor[] getContributors(PhysicsFeature feat, ApplMode appl)
  {
    // Besides this feature, the domain variable contributor is returned; createModelFeatures looks
    // up that contributor's variable under the name it gets from the same contributor's
    // getVariableName.
    return new ModelContributor[]{new com.zentaria.applapi.stdfeatures.DomainVariableContributor(), this};
  }

  @Override
  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.CONTRIBUTING;
  }
  
  @Override
  public String[] getOverwrites(IApplMode appmode, int sdim)
  {
    return new String[] {};
  }
  
  @Override
  public String[] getOverwrittenBy(IApplMode appmode, int sdim)
  {
    return new String[] {};
  }
  
  public void createVariables(Appl2Model model, ApplMode appl, PhysicsFeature feat)
  {
  }
  
  public FeatureComponent[] getComponents(PhysicsFeature feat, ApplMode appl)
  {
    return new FeatureComponent[]{};
  }

  /**
   * Creates the OptConstraint
   */
  public void createModelFeatures(Appl2Model model, ApplMode appl, PhysicsFeature feat)
  {
      // Get the constraint parameters
      String constr = feat.getParamValue(OptDB.Res.constraintExpression.name()).getString();
      // An inactive bound becomes the largest finite double with the matching sign. For example,
      // an unset upper bound gives String.valueOf(Double.MAX_VALUE), "1.7976931348623157E308", so
      // the constraint has no effective limit on that side.
      String lbound = feat.isActive(OptDB.Res.lowerBound.name()) ?
          feat.getParamValue(OptDB.Res.lowerBound.name()).getString() : 
          String.valueOf(-Double.MAX_VALUE);
      String ubound = feat.isActive(OptDB.Res.upperBound.name()) ?
          feat.getParamValue(OptDB.Res.upperBound.name()).getString()
          : String.valueOf(Double.MAX_VALUE);
      
      // Create the constraint and set its properties
      Model zentariaModel = model.getModel();
      String domvarName = com.zentaria.applapi.stdfeatures.DomainVariableContributor.getVariableName(model, feat);
      VariableEntry domvar = model.variables().lookup(domvarName, feat);
      // The constraint gets a unique tag based on "constr" and is defined over the name of
      // component 0 of the domain variable.
      Constr constraint = zentariaModel.opt().constr().
              create(zentariaModel.opt().constr().uniquetag("constr"),
                     new String[]{domvar.getName(new int[]{0})});
      constraint.setDerivedFrom(feat);
      // The child constraint feature's tag comes from the constraint-value symbol; it stores the
      // expression and both bounds as strings.
      ConstrFeature cfeat = (ConstrFeature)
              constraint.feature().create(constraint.feature().
                                     uniquetag(OptDB.Var.constraintValue.symbol()));
      cfeat.set("constr", constr);
      cfeat.set("lbound", lbound);
      cfeat.set("ubound", ubound);
      
        com.zentaria.applapi.FeatureLinks.link(feat, cfeat);
  }

  
  public LicenseType[] licenseRequirements()
  {
    return new LicenseType[]{};
  }


  protected PropertyDef[] createSettings()
  {
    // Create feature-specific controls
    return new PropertyDef[]
    {
      // Constraint settings
      new ExpressionSettings(OptDB.Res.constraintExpression,
       "0",
       OptDB.Res.Constraint),
       new com.zentaria.applapi.stdfeatures.CompositeSettings(new ConstraintSettings(), false, false),
       new BoundsSettings()
    };
  }
 
}
