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

	public void defineParameters(SettingsResolver pf, ApplContext in) {
		// Get the component names:
		String[] sCompNames = getFieldNamesFor(in);

		// The matrix size equals the component count, so 3 components give a 3 by 3 matrix.
		int nDim = sCompNames.length;

		// Square matrix spec with one row and one column per component.
		ParamSpec diffSpec = new MatrixSpec(nDim, nDim, varInfo.descr(), varInfo.symbol());
		// Show the full matrix.
		diffSpec.setShowFull(true);

		// Set the unit using a custom provider
		diffSpec.setUnitProvider(new com.zentaria.physics.util.UnitUtil.FixedUnitProvider(getUnit(in)));

		pf.addSpec(varInfo.name(), diffSpec);
	}

	public void setDefaults(SettingsResolver pf, ApplContext in) {
		// Default value as a single-entry matrix:
		pf.setDefault(varInfo.name(), new String[][] { { initValue } });
	}

}
