/*
 * Defines a property registered under the background-field resource name and description, whose
 * subclasses supply one item that is both a settings handler and a maker. The item is always
 * offered as a settings handler. It becomes an active layer only when the background-field
 * property reports itself active for the stored variables. No coordinate-system hooks or group
 * items are contributed.
 */
package com.zentaria.physics.features;

import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplPropBase;
import com.zentaria.applapi.CoordsysHook;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.groups.GroupItem;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Base class for features that define a background field setting.
 * 
 *
 */
public abstract class AbstractBackgroundField extends ApplPropBase {


	/**
	 * Variable set whose name is passed to isActive when deciding whether the background item
	 * joins the active layers.
	 */
	protected VariableDataBase variables;



	public AbstractBackgroundField(VariableDataBase variables, ApplApi app) {
		super(PhysicsDB.Res.BackgroundField.name(), PhysicsDB.Res.BackgroundField.descr(), app);
		this.variables = variables;
	}


	/**
	 * @return The settings handler and maker of the background field.
	 */
	protected abstract BackgroundFieldItem createItem();
	
	
	
	@Override
	public CoordsysHook[] getPropItems(PhysicsProp physicsProp,
			ApplApi app) {
		return new CoordsysHook[0];
	}

	
	
	@Override
	public Maker[] getActiveLayers(PhysicsProp physicsProp,
			ApplApi app) {
		// The property is looked up through the model API by the same resource name this class
		// registers under, and is then asked about these variables by name.
		if (app.getModelApplProp(PhysicsDB.Res.BackgroundField.name()).isActive(variables.name()))
		return new Maker[] {createItem()};
		else
		return new Maker[0];
	}
	
	
	
	@Override
	protected SettingsHandler[] getSettingsHandlers() {
		// createItem is called separately here and in getActiveLayers, so the handler and the
		// maker need not be the same instance.
		return new SettingsHandler[] {createItem()};
	}
	
	
	
	@Override
	protected GroupItem[] getGroupItems(ApplApi app,
			PhysicsProp physicsProp) {
		return new GroupItem[0];
	}
	
	
	
	public VariableDataBase getVariables() {
		return variables;
	}
	
	

	/**
	 * Settings handler and maker of the background field.
	 *
	 */
	public abstract static class BackgroundFieldItem implements SettingsHandler, Maker {
		
		
		
	}
	
	



}
