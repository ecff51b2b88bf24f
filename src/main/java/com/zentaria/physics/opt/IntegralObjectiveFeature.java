/*
 * Provides an objective that integrates a user expression over the selected domains of any
 * dimension. defineVariables defines a scoped variable as the scoped operator name applied to the
 * integrand. createOptFeatures builds the integration coupling under the unscoped operator name,
 * using the chosen frame and order. It then registers a "Global" objective whose expression
 * matches that variable's definition. getIntegrand adds the 2*pi*r factor for axisymmetric
 * geometries when the P parameter is positive. The class also serves as its own PropertyDef so
 * that validateSettings checks the expression.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.CplUtil;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.Validator;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.stdfeatures.FramePropertyDef;
import com.zentaria.applapi.stdfeatures.IntegrationPropertyDef;
import com.zentaria.applapi.util.ExpressionPropertyDef;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpr;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.opt.OptDB.Res;
import com.zentaria.physics.opt.OptDB.Var;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;

public class IntegralObjectiveFeature extends ObjectiveFeatureBase implements ModelContributor, PropertyDef, VariableContributor {

    /**
     * Parameter read by getIntegrand; the public constructor uses Res.objectiveExpression.
     */
    protected ResourceDataBase resource;
    /**
     * Only its description is used, for the defined variable.
     */
    protected VariableDataBase variable;

    public IntegralObjectiveFeature(ApplMode env) {
        super(Res.IntegralObjective.name(), 
              Res.IntegralObjective.descr(),
              Res.IntegralObjective.shortName(),
              env);

        this.resource = Res.objectiveExpression;
        this.variable = Var.objectiveValue;
    }

    protected IntegralObjectiveFeature(String name, 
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
        return ArrayUtil.range(0, 1, env.getSDimMax());
    }

    public DomainType[] getDomainTypes(int geomDim, ApplMode env) {
        return new DomainType[] { DomainType.ALL };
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
        return new PropertyDef[] { 
                new ExpressionPropertyDef(Res.objectiveExpression, "0"),
                new IntegrationPropertyDef(),
                new FramePropertyDef(VariableDB.ApiRes.Q),
                this 
        };
    }

    public void defineVariables(Appl2Model model, ApplMode env, PhysicsFeature feature) {
        String tag = varName(feature);
        // The scoped name is prefixed, the unscoped one is not: for tag "iobj1" and prefix "opt."
        // they are "opt.iobj1_op" and "iobj1_op".
        String opname = getOperatorName(model, feature, true); // soft-reference of operator
        String integrand = getIntegrand(model, env, feature);

        VariableExpr name = new VariableExpr(null, model.scopePrefix()+tag);
        // With integrand "u^2", the variable "opt.iobj1" is defined as "opt.iobj1_op(u^2)".
        VariableExpr intrep = new VariableExpr(opname+"("+integrand+")");
        VariableInfo vinfo = model.variableInfo().description(variable.descr());

        model.variables().define(name, intrep, model.variableScope(), vinfo);
    }

    public void createOptFeatures(Appl2Model model, ApplMode env, PhysicsFeature feature) {
        String opname = getOperatorName(model, feature, false); // hard reference of operator
        String integrand = getIntegrand(model, env, feature);
        // The integration property gives the integration order, which is used together with
        // the chosen frame.
        int order = feature.getParamValue(VariableDB.ApiRes.O.name()).getInt();
        boolean hardRef = true;
        // FrameType.valueOf needs the Q parameter string to match a FrameType constant name
        // exactly, or it throws IllegalArgumentException. The operator is created under the
        // unscoped name with hardRef true.
        Cpl cpl = CplUtil.createIntegration(env, model.integrationOp( opname, FrameType.valueOf(feature.getParamValue(VariableDB.ApiRes.Q.name()).getString()), order, hardRef ));
        // The coupling stores the unscoped operator name; the scoped form is used only in
        // expressions.
        cpl.set( "opname", opname );
        
        String fullOperatorName = getOperatorName(model, feature, true); // soft reference of operator

        // Runs after the operator name is set, so the coupling is complete before the objective
        // node refers to it.
        CplUtil.initFromFeature(feature, cpl);
        
        Model pmodel = model.getModel();

        String fullPath = pmodel.opt().objective().uniquetag("integral");
        PropFeature propfeat = pmodel.opt().objective().create(fullPath, "Global");
        
        propfeat.setDerivedFrom( feature );
        // This string is identical to the definition built in defineVariables, so the objective
        // and the variable evaluate the same integral.
        propfeat.set( "expr", fullOperatorName+"("+integrand+")" );
        propfeat.set( "varname", model.scopePrefix() + varName(feature) );
    }

    public void postProcess(Appl2Model model, ApplMode env, PhysicsFeature feature) {
    }

    /**
     * softReference true prepends model.scopePrefix(); false returns just the tag with "_op"
     * appended.
     */
    protected String getOperatorName(Appl2Model model, PhysicsFeature feature, boolean softReference) {
      if ( softReference) {
          return model.scopePrefix()+feature.tag()+"_op";
      } else {
          return feature.tag()+"_op";
      }
    }
    
    protected String getIntegrand(Appl2Model model, ApplMode env, PhysicsFeature feature) {
      String expr = feature.getParamValue(resource.name()).getString();
      // The axisymmetric test uses the model's frame, but the radial axis comes from the frame
      // chosen in the Q parameter. When P is 0 or negative, the expression is returned unchanged.
      if (env.getSDim(model.getFrame()).getType().isAxi()) {
          if (feature.getParamValue(VariableDB.ApiRes.P.name()).getInt() > 0) {
            FrameType frame = FrameType.valueOf(feature.getParamValue(VariableDB.ApiRes.Q.name()).getString());
            // The parentheses keep compound integrands intact: with radial axis "r", "a+b" becomes
            // "2*pi*r*(a+b)" rather than multiplying only "a".
            expr = "2*pi*"+env.getSDim(frame).getRadialAxis()+"*("+expr+")";
          }
      }
      return expr;
    }
  
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    /**
     * Only validateSettings adds checks; the other validation hooks do nothing.
     */
    public void onValidateStart(Validator settings, ApplMode env) {
    }

    public void onValidateBeforeSettings(Validator settings, ApplMode env) {
    }

    public void validateSettings(Validator settings, ApplMode env) {
        // The objective expression is validated under the Objective label.
        settings.entry(Res.Objective.descr(), 
                new String[] { Res.objectiveExpression.name() }
        ).validate();

        // The parameter keyed by ApiRes.R is validated under ApiRes.N's description, and its
        // variables are annotated in non-strict mode.
        settings.entry(VariableDB.ApiRes.N.descr(), new String[] { VariableDB.ApiRes.R.name() })
                .validate().annotate().variables().setStrict(false);
    }

    public void onValidateEnd(Validator settings, ApplMode env) {
    }

    public void onValidateFinal(Validator settings, ApplMode env) {
    }
    
}
