package com.zentaria.physics.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.stdfeatures.StandardSettings;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableHelper;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

/**
 * Feature that couples the up and down sides for a list of quantities. 
 * 
 * 
 */
public class UpDownFeature extends AbstractQuantityFeature {


	public UpDownFeature(ResourceDataBase resourceDB, ApplApi app,
			IPhysicalQuantity quantity) {
		super(resourceDB, app, quantity);
	}
	
	
	
	@Override
	protected Expression createQuantityField(Appl2Model model, ApplModeInfo app,
			PhysicsFeature feature, IPhysicalQuantity physQ) {
		// No contribution for any quantity.
		return null;
	}
	
	
	@Override
	public Maker[] getMakers(PhysicsFeature feature, ApplApi app) {
		return new Maker[0];
	}


	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}


	@Override
	protected SettingsHandler[] getSettingsHandlers() {
		return new SettingsHandler[] {new StandardSettings()};
	}



	protected String getUpLabel() {
		return "up";
	}


	/**
	 * For each quantity, constrains the up and down values to be equal when the feature
	 * is constrained, then adds the quantity's contribution on the up side.
	 */
	@Override
	public void addDifferenceAssignments(Appl2Model model, ApplModeInfo app, PhysicsFeature feature) {
		// The "up"/"down" operators give each side of the boundary.
		for (IPhysicalQuantity physQ : quantities) {
			VariableHelper varHelper = model.getVariableHelper(physQ, new String[0]);
			if (FeatureUtil.isConstrained(feature)){
				VariableInfo info = VariableInfo.constraint(varHelper.getVariable(), feature);
				// Constrains the up side to equal the down side at every point.
				model.addPointwiseConstraint(varHelper.applyOperator("up").minus(varHelper.applyOperator("down")), feature.selection(), info);
			}
			// The base implementation returns null, so no weak term is added unless a subclass
			// supplies one.
			Expression qty = createQuantityField(model, app, feature, physQ);
			if (qty != null) {
				// The contribution is tested on the side named by getUpLabel, which subclasses may
				// override.
				model.addWeakContribution(qty.times(varHelper.getTest().applyOperator(getUpLabel())), feature.selection(), new boolean[]{true});
			}
		}
	}
	
	
	/**
	 * Adds the inherited slit shape variables only when the feature is constrained.
	 */
	@Override
	public void addShapeVariables(Appl2Model model, ApplModeInfo app, PhysicsFeature feature) {
		if (FeatureUtil.isConstrained(feature)) {
			super.addShapeVariables(model, app, feature);
		}
	}



	
}
