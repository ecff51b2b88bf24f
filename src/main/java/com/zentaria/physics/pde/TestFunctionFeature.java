package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PhysicsDB;

/**
 * The weak expressions of a weak form PDE: one row per component of the dependent variables,
 * each defaulting to "0".
 */
public class TestFunctionFeature extends FieldNames {
	public TestFunctionFeature() {
		super(PhysicsDB.Var.weak, "0");
	}

	/**
	 * The vector has one entry per field name of the context, so setDefaults must size its matrix
	 * from the same call or the default won't match.
	 */
	public void defineParameters(SettingsResolver resolver, ApplContext context) {
		VectorSpec spec = new VectorSpec(getFieldNamesFor(context).length, varInfo.descr());
		spec.setSymbol(varInfo.symbol()).setShowFull(true);
		resolver.addParameterSpec(varInfo.name(), spec);
	}

	public void setDefaults(SettingsResolver resolver, ApplContext context) {
		// N rows of one column each, every entry initValue, which the constructor sets to "0".
		String[][] values = new String[getFieldNamesFor(context).length][1];
		for (String[] row : values) {
			row[0] = initValue;
		}
		resolver.setDefaultMatrix(varInfo.name(), values);
	}
}
