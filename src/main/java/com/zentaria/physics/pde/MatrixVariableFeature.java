package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.MatrixSpec;
import com.zentaria.model.param.ParamSpec;

/**
 * Class for a generic matrix-valued variable.
 *
 */
public class MatrixVariableFeature extends FieldNames {

	public MatrixVariableFeature(VariableDataBase symbol, String sName) {
		super(symbol, sName);
	}

	public void defineParameters(SettingsResolver resolver, ApplContext in) {
		// Get the component names:
		String[] sCompNames = getFieldNamesFor(in);

		// The matrix size equals the component count, so 3 components give a 3 by 3 matrix.
		int count = sCompNames.length;

		// Square matrix spec with one row and one column per component.
		ParamSpec spec = new MatrixSpec(count, count, varInfo.descr(), varInfo.symbol());
		// Show the full matrix.
		spec.setShowFull(true);

		// Set the unit using a custom provider
		spec.setUnitProvider(new com.zentaria.physics.util.UnitUtil.FixedUnitProvider(getUnit(in)));

		resolver.addSpec(varInfo.name(), spec);
	}

	public void setDefaults(SettingsResolver resolver, ApplContext in) {
		// Default value as a single-entry matrix:
		resolver.setDefault(varInfo.name(), new String[][] { { initValue } });
	}

}
