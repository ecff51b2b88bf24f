package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Acts as its own FeatureSetting, so the declare and default methods below define this feature's
 * settings.
 */
public class PrescribedMeshVelocityFeature
	extends ZeroNormalMeshVelocity
		implements FeatureSetting {
	
	public PrescribedMeshVelocityFeature(PhysicsApp app) {
		super(PhysicsDB.Res.PrescribedNormalMeshVelocity, app);
	}
	
	@Override
	protected FeatureSetting[] createSettingsList() {
		// The only settings source is this instance.
		return new FeatureSetting[] {
				this
		};
	}
	
	@Override
	public void addVariables(Appl2Model mod2, PhysicsApp app,
			PhysicsFeature feature) {
		// Coordinate and mesh velocity variables are added before vn. vn is defined per feature and kept
		// out of plots.
		app.getFrameUtil().createCoordinateVariables(mod2, app, feature);
		app.getFrameUtil().createMeshVelocityVariables(mod2,app, feature);
		mod2.addFeatureVariable(PhysicsDB.Var.vn.name(), feature,
				mod2.varSettings().doPlot(false));
	}

	public void setDependencies(SettingsResolver builder, ApplContext app) { }

	public void setDefaults(SettingsResolver builder, ApplContext app) { }

	/**
	 * vn is shown in a group labelled with its own description.
	 */
	public void updateParameters(SettingsResolver builder, ApplContext app) {		
		// Define Variable Name here with group name
		builder.addGroup(
				PhysicsDB.Var.vn.descr(),
				new String[] {
						PhysicsDB.Var.vn.name()
				}).show();
	}

	public void defineParameters(SettingsResolver builder, ApplContext app) {
		builder.addVariable(PhysicsDB.Var.vn);
	}

	public void setValidValues(SettingsResolver builder, ApplContext app) { }
}
