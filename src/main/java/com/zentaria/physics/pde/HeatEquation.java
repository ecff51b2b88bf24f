/*
 * Heat equation variant of the coefficient form PDE feature. It lists f, c and da as its variables
 * and shows the equation as the terms from getTimeDerivativeTerms followed by ∇·(-c∇u) = f.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.EquationDescription;
import com.zentaria.applapi.Formula;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Heat equation variant of the coefficient form PDE.
 */
public class HeatEquation extends CoefficientPhysicsFeature
{
	/**
	 * @see com.zentaria.physics.pde.CoefficientPhysicsFeature#CoefficientPhysicsFeature(com.zentaria.model.applapi.ResourceDataBase,
	 *      com.zentaria.applapi.ApplContext)
	 */
	public HeatEquation(ApplContext mf)
	{
		super(PhysicsDB.Res.HeatEquation, mf);
	}

	@Override
	protected String[] getVariableNames()
	{
		// Holds one entry per variable from getVariables, which also returns three.
		return new String[] { "1", "1", "1" };
	}

	@Override
	protected PhysicsDB.Var[] getVariables()
	{
		return new PhysicsDB.Var[] { PhysicsDB.Var.f, PhysicsDB.Var.c, PhysicsDB.Var.da };
	}

	/**
	 * @return Description of the heat equation.
	 */
	public EquationDescription createEquationDisplay(StudyFeature studyFeature, PhysicsFeature physicsFeature, ApplContext mf)
	{
		String[] stateVars = ApplUtil.getDependentVariables(mf.getModelApplMode());

		EquationDescription description = new EquationDescription();
		// A single variable is written by name, so u gives …∇·(-c∇u) = f. With several, the
		// equation uses the bold vector u and a legend line follows.
		if (stateVars.length == 1)
			description.add(new Formula(getTimeDerivativeTerms(studyFeature, physicsFeature, stateVars[0], true, false)
				+ "{\\nabla}\\cdot{(-c\\nabla " + stateVars[0] + ")} = f"));
		else
		{
			String names = "";
			for (int i = 0; i < stateVars.length; i++)
			{
				names += stateVars[i];
				if (i < stateVars.length - 1)
					names += ",\\mbox{ }";
			}
			// The names are for the legend only and are not used in the equation line.
			description.add(new Formula(getTimeDerivativeTerms(studyFeature, physicsFeature, "\\mathbf{u}", true, false)
				+ "{\\nabla}\\cdot{(-c\\nabla \\mathbf{u})} = f"));
			description.add(new Formula("\\mathbf{u}=[" + names + "]^T"));
		}

		// The nabla operator line is added in both cases.
		description.add(CoefficientPhysicsFeature.getNablaOperator(mf));

		return description;
	}
}
