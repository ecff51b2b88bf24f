package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

/**
 * Switches the entries of a vector parameter on and off: a boolean vector with one entry per
 * dependent variable component, that PhysicsFeature.isActive(parameter, k) reads.
 */
public class BooleanVectorFeature extends ResourceInitializer
{
	private ResourceDataBase resource;
	private VariableDataBase variable;

	public BooleanVectorFeature(ResourceDataBase resource, VariableDataBase variable, boolean defaultFlag)
	{
		super(resource, defaultFlag);
		this.resource = resource;
		this.variable = variable;
	}

	@Override
	public void setDependencies(SettingsResolver resolver, ApplContext mf)
	{
		// The flags are tied to the variable's name and the resource's name, so isActive reads one
		// flag per component of that variable.
		resolver.setActiveFlags(variable.name(), resource.name());
	}
}
