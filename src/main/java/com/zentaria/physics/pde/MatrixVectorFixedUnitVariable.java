/*
 * Registers a setting of count-by-count entries, each a vector of dims space components. The
 * inherited unit times m is set as a plain unit string rather than through a unit provider, and
 * the defaults are one row of dims copies of initValue.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.MatrixVectorSpec;

public class MatrixVectorFixedUnitVariable
extends FieldNames {
    public MatrixVectorFixedUnitVariable(VariableDataBase variableDataBase, String initValue) {
        super(variableDataBase, initValue);
    }

    public void defineParameters(SettingsResolver specs, ApplContext context) {
        int count = this.getFieldNamesFor(context).length;
        int dims = context.getNSDims();
        MatrixVectorSpec matrixVectorSpec = new MatrixVectorSpec(count, count, dims, this.varInfo.descr());
        matrixVectorSpec.setSymbol(this.varInfo.symbol()).setShowFull(true);
        matrixVectorSpec.setUnit(this.getUnit(context));
        specs.addSpec(this.varInfo.name(), matrixVectorSpec);
    }

    @Override
    protected String getUnit(ApplContext context) {
        String unit = super.getUnit(context);
        // An empty base unit returns empty, avoiding a lone *m suffix.
        if (unit.length() == 0) {
            return "";
        }
        return unit + "*m";
    }

    public void setDefaults(SettingsResolver specs, ApplContext context) {
        int dims = context.getNSDims();
        // With dims 3 and initValue 0 the default is {{0,0,0}}, one row regardless of count.
        String[] row = new String[dims];
        for (int i = 0; i < dims; ++i) {
            row[i] = this.initValue;
        }
        String[][] values = new String[][]{row};
        specs.addDefault(this.varInfo.name(), values);
    }
}
