/*
 * Source term feature of the coefficient form PDE and the base of FluxBoundary. It holds a list of
 * variables whose values it passes to the model as coefficients, and it turns the first of them
 * into one variable per dependent variable. updateCoefficients acts only on coefficient form
 * models: it either fills an existing wave form PDE coefficient with g and q, or adds a new
 * coefficient over the dependent variables. The feature overwrites flux type conditions and is
 * overwritten by no-flux ones.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.CoefficientContributor;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Coeff;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.CoeffList;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.MatrixUtil;

import java.util.Locale;

/**
 * Source term feature of the coefficient form PDE.
 */
public class SourceTerm extends AbstractPDEFeature implements CoefficientContributor,
	VariableProvider
{
	/**
	 * @see com.zentaria.physics.pde.AbstractPDEFeature#AbstractPDEFeature(com.zentaria.model.applapi.ResourceDataBase,
	 *      com.zentaria.applapi.ApplMode)
	 */
	public SourceTerm(ApplContext mf) throws FlException
	{
		super(PhysicsDB.Res.SourceTerm, mf);
		// The plain source term carries only f.
		variables = new VariableDataBase[] { PhysicsDB.Var.f };
	}

	/**
	 * @see com.zentaria.physics.pde.AbstractPDEFeature#AbstractPDEFeature(com.zentaria.model.applapi.ResourceDataBase,
	 *      com.zentaria.applapi.ApplMode)
	 */
	protected SourceTerm(ApplContext mf, ResourceDataBase resource,
		VariableDataBase... variables) throws FlException
	{
		super(resource, mf);
		// Subclasses choose the variable list; its first entry drives createSettingsList and
		// defineVariables.
		this.variables = variables;
	}

	private VariableDataBase[] variables;

	public CoefficientContributor[] getContributors(PhysicsFeature physicsFeature, ApplContext mf)
	{
		return new CoefficientContributor[] { this };
	}

	public VariableProvider[] getProviders(PhysicsFeature physicsFeature, ApplContext mf)
	{
		return new VariableProvider[] { this };
	}

	public int[] getSpaceDims(ApplContext mf, int dim)
	{
		return new int[] { mf.getSDimMax() };
	}

	public IApplFeature.Type getType()
	{
		return IApplFeature.Type.CONTRIBUTING;
	}

	public String[] getOverwrites(IApplMode appl, int sdim)
	{
		return new String[] { BCType.FLUX_TYPE.name() };
	}

	public String[] getOverwrittenBy(IApplMode appl, int sdim)
	{
		return new String[] { BCType.NOFLUX_TYPE.name() };
	}

	@Override
	protected FeatureSetting[] createSettingsList()
	{
		return new FeatureSetting[]
		{
				new SourceTermVectorVariable(variables[0], "0") };
	}

	public void updateCoefficients(Appl2Model m, ApplContext mf,
		PhysicsFeature physicsFeature)
	{
		// Nothing is contributed unless the model uses the coefficient form.
		if (!m.isCoefficientForm())
			return;

		boolean isWavePDE = false;
		PrimitiveModelEntity myContainer = physicsFeature.getContainer();
		// Walks up the container chain. The result is true if any enclosing Physics has type
		// WaveFormPDE, and the walk stops at the first such one.
		while (myContainer != null)
		{
			if (myContainer instanceof Physics)
			{
				isWavePDE = "WaveFormPDE".equals(((Physics) myContainer).getType());
				if (isWavePDE)
					break;
			}

			myContainer = myContainer.getContainer();
		}

		if (isWavePDE)
		{
			// Update the wave form PDE coefficients

			CoeffList cl = m.getModelNode().coeff();
			// Scans coefficients from last to first and uses the first one derived from
			// Wave_form_PDE. If none matches, or the feature is inactive, control falls through to
			// the generic path below.
			for (int i = cl.size() - 1; i >= 0; i--)
			{
				Coeff coeff = cl.getCoeffs().get(i).getValue();

				if (coeff.getDerivedFrom().getDefaultName().equals("Wave_form_PDE"))
				{
					if (!physicsFeature.isActive())
						continue;

					CoeffFeature cf = m.addFeature(coeff);

					// Only column 0 of the g and q matrices is passed on, under the lowercase
					// names g and q.
					String[] column = MatrixUtil.getColumn(physicsFeature.getParamValue("g").getValue(), 0);
					cf.set(PhysicsDB.Var.g.name().toLowerCase(Locale.ENGLISH), column);

					column = MatrixUtil.getColumn(physicsFeature.getParamValue("q").getValue(), 0);
					cf.set(PhysicsDB.Var.q.name().toLowerCase(Locale.ENGLISH), column);

					///////////
					// Finish
					//////////
					ApplUtil.finishCoeffFeature(physicsFeature, cf);
					// Returning here keeps the generic coefficient below from also being added.
					return;
				}
			}
		}

		String[] stateVariables = CoefficientPhysicsFeature.getFieldVariableNames(mf);

		int gdim = m.getGeomDim();
		// Every dependent variable gets the geometry dimension, so three variables in a 2D
		// geometry give {2, 2, 2}.
		int[] sdim = new int[stateVariables.length];
		for (int i = 0; i < sdim.length; i++)
		{
			sdim[i] = gdim;
		}
		CoeffFeature cf = m.addFeature(m.addCoeff(stateVariables, sdim,
				mf.getFrame(mf.getSelectedFrameType())));
		// Sets each listed variable under its lowercase name: f for the source term, g and q for
		// the flux boundary.
		for (VariableDataBase var : variables)
			cf.set(var.name().toLowerCase(Locale.ENGLISH), physicsFeature.getParamValue(var.name()).getValue());

		ApplUtil.finishCoeffFeature(physicsFeature, cf);
	}

	public void afterUpdate(Appl2Model m, ApplContext mf,
		PhysicsFeature physicsFeature)
	{
	}

	public void defineVariables(Appl2Model m, ApplContext mf,
		PhysicsFeature physicsFeature)
	{
		// Defines <var>_<u> for each dependent variable obtained with DIMENSIONLESS, taking the
		// first variable's string values in order. The values therefore need at least as many
		// entries as there are dependent variables.
		String[] stateVars = ApplUtil.getDependentVariables(mf, PhysicalQuantityID.DIMENSIONLESS);

		ParamSpec spec = physicsFeature.getSpec(variables[0].name());
		String[] values = physicsFeature.getParamValue(
				variables[0].name()).getStringArray(spec);
		for (int i = 0; i < stateVars.length; i++)
		{
			Expression exp = new Expression(values[i]);
			m.defineVariable(variables[0], "_"
					+ stateVars[i], exp, physicsFeature.selection(),
					new VariableInfo[] { m.variableInfo().add(true).unit(
							physicsFeature.getSpec(variables[0].name()).getUnit(physicsFeature)) });
		}
	}

	public LicenseType[] licenseRequirements()
	{
		return new LicenseType[0];
	}

	public DomainType[] getDomainTypes(int geomSpaceDim, ApplContext mf)
	{
		return new DomainType[] { DomainType.GEOMETRY, DomainType.MESH };
	}
}
