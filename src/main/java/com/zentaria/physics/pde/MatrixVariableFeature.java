package com.zentaria.physics.pde;

import com.zentaria.applapi.FeatureParams;
import com.zentaria.applapi.InterfaceContext;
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

	public void defineMatrixSpec(FeatureParams pf, InterfaceContext in) {
		// Get the component names:
		String[] sCompNames = getComponentNames(in);

		// The matrix size equals the component count, so 3 components give a 3 by 3 matrix.
		int nDim = sCompNames.length;

		// Square matrix spec with one row and one column per component.
		ParamSpec diffSpec = new MatrixSpec(nDim, nDim, variable.descr(), variable.symbol());
		// Show the full matrix.
		diffSpec.setShowFull(true);

		// Set the unit using a custom provider
		diffSpec.setUnitProvider(new com.zentaria.physics.util.PhysicsUtil.UnitProvider(getUnit(in)));

		pf.addSpec(variable.name(), diffSpec);
	}

	public void setMatrixValue(FeatureParams pf, InterfaceContext in) {
		// Default value as a single-entry matrix:
		pf.setDefault(variable.name(), new String[][] { { defaultValue } });
	}

}
