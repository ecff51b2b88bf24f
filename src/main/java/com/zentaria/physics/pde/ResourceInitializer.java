package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.VectorBooleanSpec;

/**
 * A resource initializer. Can initialize any resource as long as it is of type
 * {@link ParamSpec} and it is a vector with length equal to the number of
 * dependant variables.
 * 
 */
public class ResourceInitializer implements FeatureSetting
{
	private ResourceDataBase resource;
	private boolean defaultFlag;

	public ResourceInitializer(ResourceDataBase resource, boolean defaultFlag)
	{
		this.resource = resource;
		this.defaultFlag = defaultFlag;
	}

	public void defineParameters(SettingsResolver resolver, ApplContext mf)
	{
		// The vector length follows the field count when this is called, so descriptions and
		// initial values must read the same field names.
		String[] stateVars = FieldNames.getFieldNamesFor(mf);

		// @{=== vector of bools

		ParamSpec spec = new VectorBooleanSpec(stateVars.length, resource.descr());

		String[] descr = new String[stateVars.length];
		for (int i = 0; i < stateVars.length; i++)
			descr[i] = resource.descr() + "#" + stateVars[i];

		spec.setDescr(descr);
		resolver.put(resource.name(), spec);

		// @}=== end of vector of bools
	}

	public void setDefaults(SettingsResolver resolver, ApplContext mf)
	{
		String[] stateVars = FieldNames.getFieldNamesFor(mf);
		// Column vector of shape n by 1, with every entry "1" or "0" from defaultFlag.
		String[][] defaults = new String[stateVars.length][1];
		for (int i = 0; i < stateVars.length; i++)
		{
			defaults[i][0] = defaultFlag ? "1" : "0";
		}
		resolver.put(resource.name(), defaults);
	}

	public void setValidValues(SettingsResolver resolver, ApplContext mf)
	{
	}

	public void updateParameters(SettingsResolver resolver, ApplContext mf)
	{
	}

	public void setDependencies(SettingsResolver resolver, ApplContext mf)
	{
	}
}
