/*
 * Computes the coordinate stretching of a perfectly matched layer and registers the two parameters
 * that stretching reads. For frequency, eigenfrequency and mode analysis studies, evaluate passes
 * the stored variables and the E and bI settings to PmlCoordUtil.stretching. For other studies it
 * passes the first element of da through, and it returns zero when recordAssignment reports true.
 * The settings handlers extend the inherited ones with PmlDefaults, which defaults E and bI to "1"
 * and puts both in one "Parameters" section.
 */
package com.zentaria.physics.features;

import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.util.coord.PmlCoordUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.SelectionEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.methods.ArrayUtil;

/**
 * Base class for perfectly matched layer features.
 * 
 *
 */
public abstract class AbstractPmlFeature extends FeatureWrapper {


	/**
	 * Variable set that getVariableRef reads the wave number expression from; constructors without
	 * an explicit set use PhysicsDB.Var.k.
	 */
	private VariableDataBase variables;



	public AbstractPmlFeature(ApplApi app, ApplFeatureBase... units) {
		// Constructors that take no resource type register the feature as PhysicsDB.Res.PML.
		super(PhysicsDB.Res.PML, app, units);
		variables = PhysicsDB.Var.k;
	}
	
	public AbstractPmlFeature(ResourceDataBase resType, ApplApi app,
			ApplFeatureBase... units) {
		super(resType, app, units);
		variables = PhysicsDB.Var.k;
	}


	public AbstractPmlFeature(ApplApi app, VariableDataBase variables,
			ApplFeatureBase... units) {
		super(PhysicsDB.Res.PML, app, units);
		this.variables = variables;
	}

	public AbstractPmlFeature(ResourceDataBase resType, ApplApi app, VariableDataBase variables,
			ApplFeatureBase... units) {
		super(resType, app, units);
		this.variables = variables;
	}

	/**
	 * Returns the coordinate stretching for frequency, eigenfrequency and mode analysis studies.
	 */
	@Override
	public Expr evaluate(SelectionEntity entity, StudyFeature study,
			Expr da, Expr dae, Expr Rb, Expr I0,
			Selection selection) {
		// When recordAssignment returns true, no stretching is built and the constant expression
		// "0" is returned instead.
		if (!recordAssignment(Rb, dae, I0, selection)) {
			PhysicsFeature physicsFeature = (PhysicsFeature)entity;
			ApplApi applapi = (ApplApi) physicsFeature.getApplmode().getApp();
			// Only these three analysis IDs lead to stretching; any other analysis type takes the
			// else branch.
			if (ApplUtil.isAnalysisType(applapi, study, entity, new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ModeAnalysisOperationProvider.ModeAnalysisID.ModeAnalysis})) {
				Expression E = new Expression(physicsFeature.getString(VariableDB.ApiVar.E.name()));
				Expression k = getVariableRef(variables, entity);
				// The final argument negates the eigenfrequency check, so it is true for frequency
				// and mode analysis and false for eigenfrequency.
				return PmlCoordUtil.stretching(E, new Expression(physicsFeature.getString(VariableDB.ApiRes.bI.name())), k,
						da, dae, Rb, I0, !ApplUtil.isAnalysisType(applapi, study, entity, new AnalysisID[]{ComAnalysisID.Eigenfrequency}));
			}
			else {
				// Outside those studies the first element of da passes through unchanged, wrapped
				// as an Expr.
				return ExprUtil.wrap(da.element(0));
			}
		}
		else {
			return new Expr("0");
		}
	}




	@Override
	protected SettingsHandler[] getSettingsHandlers() {
		// Inherited handlers come first and PmlDefaults last in the concatenated array.
		return (SettingsHandler[]) ArrayUtil.concat(new SettingsHandler[][]{super.getSettingsHandlers(), {new PmlDefaults()}});
	}


	/**
	 * Handles default values and creation of settings.
	 * 
	 * 
	 *
	 */
	private static class PmlDefaults implements SettingsHandler {


		@Override
		public void onCreate(FeatureSettings settings, ApplApi app) {
			// Nothing.
		}


		@Override
		public void setDefaults(FeatureSettings settings, ApplApi app) {
			// Both defaults use the same names that defineParameters and createSettingsPage
			// register, so the three methods must stay in step.
			settings.setDefault(VariableDB.ApiVar.E.name(), "1");
			settings.setDefault(VariableDB.ApiRes.bI.name(), "1");
		}


		@Override
		public void createSettingsPage(FeatureSettings settings, ApplApi app) {
			settings.addSection("Parameters", new String[] {VariableDB.ApiVar.E.name(),
					VariableDB.ApiRes.bI.name()}).commit();
		}


		@Override
		public void defineParameters(FeatureSettings settings, ApplApi app) {
			settings.addNamedParameter(VariableDB.ApiVar.E.name(),
					VariableDB.ApiVar.E.descr());
			settings.addNamedParameter(VariableDB.ApiRes.bI.name(),
					VariableDB.ApiRes.bI.descr());

		}


		@Override
		public void defineOptions(FeatureSettings settings, ApplApi app) {
			// No options to define.
		}

	}


}
