package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Acts as its own FeatureSettings, so the declare and default methods below define this feature's
 * settings.
 */
public class PrescribedMeshVelocityFeature
	extends ZeroNormalMeshVelocity
		implements FeatureSettings {
	
	public PrescribedMeshVelocityFeature(PhysicsApp app) {
		super(PhysicsDB.Res.PrescribedNormalMeshVelocity, app);
	}
	
	@Override
	protected FeatureSettings[] getFeatureSettings() {
		// The only settings source is this instance.
		return new FeatureSettings[] {
				this
		};
	}
	
	@Override
	public void addVariables(Appl2Model mod2, PhysicsApp app,
			PhysicsFeature feature) {
		// Frame variables and equations are added before vn. vn is defined per feature and kept
		// out of plots.
		app.getFrameUtil().addFeatureVariables(mod2, app, feature);
		app.getFrameUtil().addFeatureEquations(mod2,app, feature);
		mod2.addFeatureVariable(PhysicsDB.Var.vn.name(), feature,
				mod2.varSettings().doPlot(false));
	}

	public void setDependencies(PropertyBuilder builder, PhysicsApp app) { }

	public void setDefaults(PropertyBuilder builder, PhysicsApp app) { }

	/**
	 * vn is shown in a group labelled with its own description.
	 */
	public void declareGroups(PropertyBuilder builder, PhysicsApp app) {		
		// Define Variable Name here with group name
		builder.addGroup(
				PhysicsDB.Var.vn.descr(),
				new String[] {
						PhysicsDB.Var.vn.name()
				}).show();
	}

	public void declareParameters(PropertyBuilder builder, PhysicsApp app) {
		builder.addVariable(PhysicsDB.Var.vn);
	}

	public void postDeclare(PropertyBuilder builder, PhysicsApp app) { }
}
