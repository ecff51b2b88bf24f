/*
 * Registers a vector-valued setting with one entry per field name, giving each entry an indexed
 * symbol and the dependent-variable unit, and fills its defaults with the same initial value in
 * every entry.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.UnitUtil;

public class IndexedVectorVariable
extends FieldNames {
    public IndexedVectorVariable(VariableDataBase variableDataBase, String initValue) {
        super(variableDataBase, initValue);
    }

    public void defineParameters(SettingsResolver specs, ApplContext context) {
        int count = this.getFieldNamesFor(context).length;
        VectorSpec vectorSpec = new VectorSpec(count, this.varInfo.descr());
        // With count 3 and symbol f the symbols become f_1, f_2 and f_3, while a single entry
        // keeps the bare symbol.
        if (count != 1) {
            String[] symbols = new String[count];
            for (int i = 0; i < count; ++i) {
                symbols[i] = this.varInfo.symbol() + "_" + String.valueOf(i + 1);
            }
            vectorSpec.setSymbol(symbols);
        } else {
            vectorSpec.setSymbol(this.varInfo.symbol());
        }
        vectorSpec.setShowFull(true);
        String unit = UnitUtil.getDependentVariableUnit(context);
        vectorSpec.setUnitProvider(new UnitUtil.FixedUnitProvider(unit));
        specs.addSpec(this.varInfo.name(), vectorSpec);
    }

    public void setDefaults(SettingsResolver specs, ApplContext context) {
        int count = this.getFieldNamesFor(context).length;
        // Defaults form a count-by-one column, so count 2 with initValue 0 gives {{0},{0}}.
        String[][] values = new String[count][1];
        for (int i = 0; i < count; ++i) {
            values[i][0] = this.initValue;
        }
        specs.addDefault(this.varInfo.name(), values);
    }
}
