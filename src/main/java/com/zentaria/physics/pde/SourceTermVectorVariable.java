/*
 * Registers a vector setting with one entry per field name, whose unit follows the source-term
 * quantity and custom-unit settings, and defaults every entry to initValue.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.physics.util.UnitUtil;

public class SourceTermVectorVariable
extends FieldNames {
    public SourceTermVectorVariable(VariableDataBase variableDataBase, String initValue) {
        super(variableDataBase, initValue);
    }

    public void defineParameters(SettingsResolver specs, ApplContext context) {
        int count = this.getFieldNamesFor(context).length;
        VectorSpec vectorSpec = new VectorSpec(count, this.varInfo.descr());
        vectorSpec.setSymbol(this.varInfo.symbol()).setShowFull(true);
        // Unlike the fixed-unit variables, the unit here is resolved through applyQuantityUnit
        // from the SourceTermQuantity and CustomSourceTermUnit settings.
        UnitUtil.applyQuantityUnit(context, vectorSpec, PhysicsDB.Res.SourceTermQuantity.name(), PhysicsDB.Res.CustomSourceTermUnit.name());
        specs.addSpec(this.varInfo.name(), vectorSpec);
    }

    public void setDefaults(SettingsResolver specs, ApplContext context) {
        int count = this.getFieldNamesFor(context).length;
        // Defaults are a count-by-one column, so three field names give three rows of initValue.
        String[][] values = new String[count][1];
        for (int i = 0; i < count; ++i) {
            values[i][0] = this.initValue;
        }
        specs.addDefault(this.varInfo.name(), values);
    }
}
