/*
 * Registers a block-matrix setting of count-by-count blocks, where count is the number of field
 * names. Each block is dims-by-dims over the space dimensions, and the unit is the inherited one
 * times m^2.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.MatrixMatrixSpec;
import com.zentaria.physics.util.UnitUtil;

public class MatrixMatrixVariable
extends FieldNames {
    public MatrixMatrixVariable(VariableDataBase variableDataBase, String initValue) {
        super(variableDataBase, initValue);
    }

    public void defineParameters(SettingsResolver specs, ApplContext context) {
        int count = this.getFieldNamesFor(context).length;
        int dims = context.getNSDims();
        MatrixMatrixSpec matrixMatrixSpec = new MatrixMatrixSpec(count, count, dims, dims, this.varInfo.descr());
        matrixMatrixSpec.setSymbol(this.varInfo.symbol()).setShowFull(true);
        matrixMatrixSpec.setUnitProvider(new UnitUtil.FixedUnitProvider(this.getUnit(context)));
        specs.addSpec(this.varInfo.name(), matrixMatrixSpec);
    }

    @Override
    protected String getUnit(ApplContext context) {
        String unit = super.getUnit(context);
        // An empty base unit stays empty so no dangling *m^2 appears, while 1/m gives 1/m*m^2.
        if (unit.length() == 0) {
            return "";
        }
        return unit + "*m^2";
    }

    public void setDefaults(SettingsResolver specs, ApplContext context) {
        // The default is a single one-by-one entry holding initValue, whatever count and dims are.
        String[][] values = new String[][]{{this.initValue}};
        specs.addDefault(this.varInfo.name(), values);
    }
}
