/*
 * Registers a setting of count-by-count entries, each a vector of dims space components, where
 * count is the number of field names. The unit is the inherited one times m, supplied through a
 * FixedUnitProvider, and the default is one row of dims copies of initValue.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.MatrixVectorSpec;
import com.zentaria.physics.util.UnitUtil;

public class MatrixVectorVariable
extends FieldNames {
    public MatrixVectorVariable(VariableDataBase variableDataBase, String initValue) {
        super(variableDataBase, initValue);
    }

    public void defineParameters(SettingsResolver specs, ApplContext context) {
        int count = this.getFieldNamesFor(context).length;
        int dims = context.getNSDims();
        MatrixVectorSpec matrixVectorSpec = new MatrixVectorSpec(count, count, dims, this.varInfo.descr());
        matrixVectorSpec.setSymbol(this.varInfo.symbol()).setShowFull(true);
        matrixVectorSpec.setUnitProvider(new UnitUtil.FixedUnitProvider(this.getUnit(context)));
        specs.addSpec(this.varInfo.name(), matrixVectorSpec);
    }

    @Override
    protected String getUnit(ApplContext context) {
        String unit = super.getUnit(context);
        // An empty base unit stays empty, while a base unit of s gives s*m.
        if (unit.length() == 0) {
            return "";
        }
        return unit + "*m";
    }

    public void setDefaults(SettingsResolver specs, ApplContext context) {
        int dims = context.getNSDims();
        // With dims 2 and initValue 1 the default is {{1,1}}, and count does not affect it.
        String[] row = new String[dims];
        for (int i = 0; i < dims; ++i) {
            row[i] = this.initValue;
        }
        String[][] values = new String[][]{row};
        specs.addDefault(this.varInfo.name(), values);
    }
}
