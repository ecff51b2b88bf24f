package com.zentaria.physics.features;

import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.CoordsysHook;
import com.zentaria.applapi.Maker;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.methods.ArrayUtil;

/**
 * This base class suits features that depend on the background field feature.
 * 
 *
 */
public abstract class AbstractBackgroundFeature extends InfiniteElement {
	
	private VariableDataBase variables;



	public AbstractBackgroundFeature(ApplApi app, ApplFeatureBase[] ais) {
		super(app, ais);
		variables = PhysicsDB.Var.k;
	}


	public AbstractBackgroundFeature(VariableDataBase variables, ApplApi app,
			ApplFeatureBase[] ais) {
		super(app, ais);
		this.variables = variables;
	}


	public AbstractBackgroundFeature(VariableDataBase variables, ApplApi app,
			String[] ais) {
		super(app, ais);
		this.variables = variables;
	}



	@Override
	public CoordsysHook[] getCoordsysHooks(
			PhysicsFeature feature, ApplApi app) {
		// The background item is appended only when the background field property is active for
		// this feature's variables.
		if (app.getModelApplProp(PhysicsDB.Res.BackgroundField.name()).isActive(variables.name()))
		return (CoordsysHook[]) ArrayUtil.concat(new CoordsysHook[][] {
				super.getCoordsysHooks(feature, app),
				{createBackgroundItem()}
		});
		else
			return super.getCoordsysHooks(feature, app);
	}
	
	
	
	@Override
	public Maker[] getMakers(PhysicsFeature feature,
			ApplApi app) {
		// Uses the same activity test as the coordinate hooks, so the same item is added to both
		// lists.
		if (app.getModelApplProp(PhysicsDB.Res.BackgroundField.name()).isActive(variables.name()))
		return (Maker[]) ArrayUtil.concat(new Maker[][] {
				super.getMakers(feature, app),
				{createBackgroundItem()}
		});
		else
			return super.getMakers(feature, app);
	}
	
	
	
	/**
	 * @return The maker/hook added when the background field is active
	 */
	protected abstract AbstractLayeredFeature.SelectionSplitter createBackgroundItem();
	
	
}
