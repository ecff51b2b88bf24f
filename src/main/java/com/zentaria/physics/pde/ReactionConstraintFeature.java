/*
 * Defines a constraint feature whose settings are a reaction vector R and a constraint variable.
 * defineVariables turns each entry of R into an expression variable, one per component, on the
 * feature's selection. createEquationDisplay writes the constraint 0 = R and the reaction term,
 * the transposed derivative of R times the multipliers mu, in LaTeX. Constraint expressions pass
 * through undecorated.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.EquationDescription;
import com.zentaria.applapi.EquationFeature;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.stdfeatures.ConstraintVariable;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

/*
 * Constraint feature defined by a reaction term R.
 */
public class ReactionConstraintFeature extends PhysicsFeatureBase
		implements FeatureDefinition, EquationFeature {

	public ReactionConstraintFeature(ApplContext in) throws FlException {
		super(PhysicsDB.Res.Constraint, PhysicsDB.Var.R.name(), in);
	}

	/**
	 * The variables used by the feature.
	 */
	@Override
	protected FeatureSetting[] createSettingsList() {
		return new FeatureSetting[] {
				new SourceTermVectorVariable(PhysicsDB.Var.R, "0"),
				new ConstraintVariable()
		};
	}

	/**
	 * There is nothing to decorate.
	 */
	@Override
	protected String buildConstraintExpression(String expression, String var) {
		// Expressions are used exactly as given, with no suffix or decoration.
		return expression;
	}

	/**
	 * Define intermediate variables.
	 */
	@Override
	public void defineVariables(Appl2Model m, ApplContext in, PhysicsFeature pf) {
		// Get the component names:
		String[] sCompNames = com.zentaria.applapi.ApplUtil.getComponentNames(in);

		// Get the coefficient matrices
		ParamSpec rSpec = pf.getSpec(PhysicsDB.Var.R.name());
		String[] sExprs = pf.getParamValue(PhysicsDB.Var.R.name()).getStringArray(rSpec);

		// sExprs must hold at least as many entries as there are component names, or the indexing
		// throws ArrayIndexOutOfBoundsException.
		for (int iVar = 0; iVar < sCompNames.length; iVar++) {
			com.zentaria.applapi.variables.ExpressionVariable f = new com.zentaria.applapi.variables.ExpressionVariable(sExprs[iVar]);
			// Each component gets its own R variable, with "_" plus the component name as suffix;
			// for example, component "u" gives the suffix "_u".
			m.addVariable(PhysicsDB.Var.R, "_" + sCompNames[iVar], f, pf.selection(), new VariableInfo[] {});
		}
	}

	/**
	 * Implement the definition of equations.
	 */
	@Override
	public EquationDescription createEquationDisplay(StudyFeature study, PhysicsFeature pf, ApplContext in) {
		String[] sJacobianNames = com.zentaria.applapi.ApplUtil.getDependentVariableNames(in.getModelApplMode());
		EquationDescription equations = new EquationDescription();
		// Any count other than one, including zero, takes this branch; with zero names the u and
		// mu vectors print as empty brackets.
		if (sJacobianNames.length != 1) {

			// Get the dependent variable names for the derivatives:
			String sDepVarNames = "";
			String sDepVarSymbols = "";
			for (int ii = 0; ii < sJacobianNames.length; ii++) {
				sDepVarNames += sJacobianNames[ii];
				// Multiplier indices start at 1, so names u and v give "u,\mbox{ }v" and "
				// {\mu}_{1},\mbox{ } {\mu}_{2}".
				sDepVarSymbols += " {\\mu}_{" + String
						.valueOf(ii + 1) + "}";
				// The separator goes only between entries, so neither list ends with a comma.
				if (ii < sJacobianNames.length - 1) {
					sDepVarNames += ",\\mbox{ }";
					sDepVarSymbols += ",\\mbox{ }";
				}
			}

			equations.add(new com.zentaria.applapi.LatexEquation("0 = R"));
			equations.add(new com.zentaria.applapi.LatexEquation("g_{\\textrm{reaction}} = \\left(\\frac{\\partial R}{\\partial \\mathbf{u}}" + "\\right)^T{\\mu}"));
			equations.add(new com.zentaria.applapi.LatexEquation("\\mathbf{u}=[" + sDepVarNames + "]"));
			equations.add(new com.zentaria.applapi.LatexEquation("{\\mu}=[" + sDepVarSymbols + "]^T"));
		} else {
			equations.add(new com.zentaria.applapi.LatexEquation("0 = R"));
			// With a single dependent variable, its name replaces the bold vector u in the
			// derivative, and no vector definitions are added.
			equations.add(new com.zentaria.applapi.LatexEquation("g_{\\textrm{reaction}} = \\left(\\frac{\\partial R}{\\partial " + sJacobianNames[0] + "}\\right)^T{\\mu}"));
		}
		return equations;
	}
}
