/*
 * Flux boundary condition for the PDE interfaces. It is a boundary variant of the source term that
 * carries a flux g and a coefficient q. It defines per-variable g_ variables from g minus q times
 * the dependent variables, and it builds the LaTeX shown for the condition. Its coefficients reach
 * the model through the inherited updateCoefficients, which sets both g and q because they are
 * passed as the superclass variable list. buildFluxDescription takes the flux expression from
 * getFluxTerm by applmode ID and decides whether to add the vector legend and the nabla operator.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.EquationDescription;
import com.zentaria.applapi.Formula;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

public class FluxBoundary extends SourceTerm
{
	public FluxBoundary(ApplContext env) throws FlException
	{
		// The order g before q matters: the superclass uses the first entry for its g_ variable
		// definitions and sets every listed entry as a coefficient.
		super(env, PhysicsDB.Res.FluxBoundary, PhysicsDB.Var.g, PhysicsDB.Var.q);
	}

	@Override
	public int[] getSpaceDims(ApplContext env, int geomSDim)
	{
		// This is one below the highest space dimension, so the feature sits on boundaries. In a
		// 3D model it applies to 2D entities, while SourceTerm applies to the 3D domains.
		return new int[] {env.getSDimMax() - 1};
	}

	@Override
	protected FeatureSetting[] createSettingsList()
	{
		// Replaces the superclass list, which would hold only the vector source setting. Here g
		// gets a scaled variable setting and q a scalar parameter, both defaulting to 0.
		return new FeatureSetting[] {
				new ScaledVariableFeature(PhysicsDB.Var.g, "0"),
				new ScalarParam(PhysicsDB.Var.q, "0")};
	}

	@Override
	public void defineVariables(Appl2Model m, ApplContext mf, PhysicsFeature physicsFeature)
	{
		// The superclass first defines g_<u> from the g values, and the loop below then adds the q
		// terms under those same names.
		super.defineVariables(m, mf, physicsFeature);

		String[] stateVars = ApplUtil.getFieldNames(mf);
		int numEqs = stateVars.length;

		// q is read as a square numEqs by numEqs matrix, so two dependent variables u1, u2 give
		// four entries.
		String[][] values = physicsFeature.getParamValue(
				PhysicsDB.Var.q.name()).getMatrix(new int[] {numEqs, numEqs});
		for (int i = 0; i < numEqs; i++)
			for (int j = 0; j < numEqs; j++)
			{
				Expression exp = new Expression(values[i][j])
						.times(stateVars[j]);
				// Each (i, j) pair defines g_<u_i> with -(q_ij*u_j) under the add(true) variable
				// info. For one variable u with q=2 the term is -(2*u), as in the displayed g-qu.
				m.defineVariable(PhysicsDB.Var.g, "_"
						+ stateVars[i], exp.negate(),
						physicsFeature.selection(), new VariableInfo[] {
								m.variableInfo().add(true).unit(
										physicsFeature.getSpec(PhysicsDB.Var.g.name()).getUnit(
												physicsFeature)) });
			}
	}

	public EquationDescription createEquationDisplay(StudyFeature studyFeature, PhysicsFeature physicsFeature, ApplContext mf)
	{
		// Always asks for formula mode, so qterm starts as g-qu rather than 0 and a wave form PDE
		// shows the plain Gamma flux.
		return buildFluxDescription(studyFeature, mf.getModelApplMode(), physicsFeature, true);
	}

	/**
	 * Builds the flux description for the specified applmode.
	 *
	 * @param appl Applmode.
	 * @param asFormula Force to display as formula.
	 * @return The description of the flux.
	 */
	static EquationDescription buildFluxDescription(StudyFeature studyFeature, Physics appl,
			PhysicsFeature physicsFeature, boolean asFormula)
	{
		EquationDescription text = new EquationDescription();
		String[] stateVar = ApplUtil.getDependentVariables(appl);

		String qterm = "0";
		// Outside formula mode the right-hand side stays 0 unless the wave form branch below
		// replaces it.
		if (asFormula)
		{
			if (stateVar.length == 1)
				qterm = "g-q" + stateVar[0];
			else
				qterm = "g-q\\mathbf{u}";
		}
		// For a coefficient form PDE with one variable u this gives -n·(-c∇u-αu+γ) = g-qu.
		String fluxterm = "{-{\\mathbf{n}}}\\cdot{" + getFluxTerm(appl, stateVar, asFormula) + "}";

		boolean isFormula = true;
		boolean showNabla = true;
		// General and weak form interfaces get neither the vector legend nor the nabla operator,
		// since their flux is the symbol Gamma or flux.
		if (appl.getApplmodeID().equals("GeneralFormPDE"))
		{
			isFormula = false;
			showNabla = false;
		} else if (appl.getApplmodeID().equals("WeakFormPDE")
			|| appl.getApplmodeID().equals("WeakFormBoundaryPDE")
			|| appl.getApplmodeID().equals("WeakFormEdgePDE")
			|| appl.getApplmodeID().equals("WeakFormPointPDE"))
		{
			isFormula = false;
			showNabla = false;
		} else if (appl.getApplmodeID().equals("WaveFormPDE"))
		{
			showNabla = false;
			// Outside formula mode the wave form writes n·up(Γ(u)) on the right, paired with the
			// down(Γ(u)) flux from getFluxTerm.
			if (!asFormula)
			{
				qterm = "{{\\mathbf{n}}}\\cdot{\\textrm{up} ( {\\Gamma} (";
				if (stateVar.length == 1)
					qterm += stateVar[0];
				else
					qterm += " \\mathbf{u} ";
				qterm += ") ) }";
			}
		}

		text.add(new Formula(fluxterm).append("=").append(qterm));
		// The legend u=[u1, u2]^T is added only for several variables; a single variable is
		// written straight into the equation.
		if (isFormula && stateVar.length > 1)
		{
			String names = "";
			for (int i = 0; i < stateVar.length; i++)
			{
				names += stateVar[i];
				if (i < stateVar.length - 1)
					names += ",\\mbox{ }";
			}
			text.add(new Formula("\\mathbf{u}=[" + names + "]^T"));
		}

		if (showNabla)
			text.add(CoefficientPhysicsFeature.getNablaOperator((ApplMode) appl.getApp()));

		return text;
	}

	/**
	 * Returns the flux term of the applmode.
	 * @param applicationMode Applmode of interest.
	 * @param stateVariables Dependent variables.
	 * @param asFormula Force to display as formula.
	 * @return The flux term.
	 */
	public static String getFluxTerm(Physics applicationMode, String[] stateVariables, boolean asFormula)
	{
		String flux;

		// Applmode IDs are compared exactly, and any ID not listed falls to the default (-c∇u)
		// flux.
		if (applicationMode.getApplmodeID().equals("GeneralFormPDE"))
		{
			flux = "\\Gamma";
		} else if (applicationMode.getApplmodeID().equals("WeakFormPDE")
			|| applicationMode.getApplmodeID().equals("WeakFormBoundaryPDE")
			|| applicationMode.getApplmodeID().equals("WeakFormEdgePDE")
			|| applicationMode.getApplmodeID().equals("WeakFormPointPDE"))
		{
			flux = "\\textrm{flux}";
		} else if (applicationMode.getApplmodeID().equals("CoefficientFormPDE"))
		{
			// With one variable u this builds (-c∇u-αu+γ); with several, u becomes the bold vector
			// u.
			flux = "(-c\\nabla ";
			if (stateVariables.length == 1)
				flux += stateVariables[0] + "-{\\alpha}" + stateVariables[0] + "+{\\gamma}" + ")";
			else
				flux += "\\mathbf{u}-{\\alpha}\\mathbf{u}+{\\gamma}" + ")";
		} else if (applicationMode.getApplmodeID().equals("LaplaceEquation"))
		{
			flux = "(-{\\nabla} ";
			if (stateVariables.length == 1)
				flux += stateVariables[0] + ")";
			else
				flux += "\\mathbf{u})";
		} else if (applicationMode.getApplmodeID().equals("WaveFormPDE"))
		{
			if (!asFormula)
			{
				flux = "\\textrm{down} ( {\\Gamma} (";
				if (stateVariables.length == 1)
					flux += stateVariables[0];
				else
					flux += " \\mathbf{u} ";

				flux += ") )";
			} else
			{
				flux = "{\\Gamma} (";
				if (stateVariables.length == 1)
					flux += stateVariables[0] + ")";
				else
					flux += "\\mathbf{u})";
			}
		} else
		{
			// default
			flux = "(-c\\nabla ";
			if (stateVariables.length == 1)
				flux += stateVariables[0] + ")";
			else
				flux += "\\mathbf{u})";
		}
		return flux;
	}
}
