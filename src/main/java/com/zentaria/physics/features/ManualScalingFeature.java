/*
 * Adds a contributing feature that lets the user give a scaling by hand, and leaves the work to a
 * ManualScalingMaker built around the wrapping FeatureWrapper. It adds no coordinate-system hooks
 * and lists no license requirements. ScalingSetup exposes bD as the scaling name and reports the
 * scaling as active only when the value of bD equals the name of bH. ScalingDefaults declares
 * adir, deltar and rI, defaults adir to (1, 0, 0) and deltar to 1 m, and shows all three in one
 * section.
 */
package com.zentaria.physics.features;

import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.CoordsysHook;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.FeatureSetup;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.ManualScalingMaker;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;

/**
 * This feature adds the ability of manually specifying scaling.
 * 
 *
 */
public class ManualScalingFeature extends ApplFeatureBase {
	
	/**
	 * Feature passed in as scaler; every call to getMakers hands this same reference to a new
	 * ManualScalingMaker.
	 */
	FeatureWrapper parent;

	public ManualScalingFeature(ApplApi app, FeatureWrapper scaler) {
		super(PhysicsDB.Res.ManualScaling, app);
		this.parent = scaler;
	}


	@Override
	public int[] getSpaceDims(ApplContext app, int edim) {
		// The feature is offered only on the highest space dimension of the context, whatever edim
		// is.
		return new int[] {app.getSDimMax()};
	}


	@Override
	public CoordsysHook[] getCoordsysHooks(PhysicsFeature feature, ApplApi app) {
		// Do nothing.
		return new CoordsysHook[0];
	}
	
	
	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	
	@Override
	public Maker[] getMakers(PhysicsFeature feature, ApplApi app) {
		// A new maker is built on every call, but each one wraps the same parent.
		return new Maker[] { new ManualScalingMaker(parent)};
	}

	
	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}


	@Override
	public FeatureSetup createSetup() {
		return new ScalingSetup();
	}

	
	@Override
	protected SettingsHandler[] getSettingsHandlers() {
		return new SettingsHandler[] { new ScalingDefaults() };
	}
	
	
	/**
	 * Decides when the feature is active.
	 * 
	 *
	 */
	static class ScalingSetup implements FeatureSetup {

		@Override
		public String[] getScalingNames(IApplMode applmode) {
			return new String[] { VariableDB.ApiRes.bD.name()};
		}

		@Override
		public boolean isScalingActive(Physics physics, ParameterContainer container) {
			// Plain string equality: a bD value whose text matches VariableDB.ApiRes.bH.name()
			// gives true, and any other text gives false.
			return container.getParamValue(VariableDB.ApiRes.bD.name()).getString().equals(VariableDB.ApiRes.bH.name());
		}
		
	}
	
	
	
	/**
	 * Handles parameters of feature.
	 * 
	 *
	 */
	static class ScalingDefaults implements SettingsHandler {


		@Override
		public void onCreate(FeatureSettings settings, ApplApi app) {
			// Do nothing.
		}


		@Override
		public void setDefaults(FeatureSettings settings, ApplApi app) {
			// adir defaults to the unit direction along the first axis and deltar to one metre; rI
			// gets no default here but is still placed on the page and declared as a parameter.
			settings.setDefaultArray(PhysicsDB.Var.adir.name(), new String[] {"1", "0", "0"});
			settings.setDefault(PhysicsDB.Var.deltar.name(), "1[m]");
		}


		@Override
		public void createSettingsPage(FeatureSettings settings, ApplApi app) {
			settings.addSection("Scaling_parameters",
				    new String[] {PhysicsDB.Var.adir.name(), PhysicsDB.Var.deltar.name(), PhysicsDB.Var.rI.name()}).commit();
		}


		@Override
		public void defineParameters(FeatureSettings settings, ApplApi app) {
			settings.addParameter(PhysicsDB.Var.adir);
			settings.addParameter(PhysicsDB.Var.deltar);
			settings.addParameter(PhysicsDB.Var.rI);
		}


		@Override
		public void defineOptions(FeatureSettings settings, ApplApi app) {
			// No options to define.
		}
		
		
	}
	


}
