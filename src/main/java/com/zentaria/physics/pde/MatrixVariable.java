/*
 * Registers a count-by-count matrix setting, count being the number of field names, shown in full
 * with the inherited unit times s^2, and a one-by-one default holding initValue.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.MatrixSpec;
import com.zentaria.physics.util.UnitUtil;

public class MatrixVariable
extends FieldNames {
    public MatrixVariable(VariableDataBase variableDataBase, String initValue) {
        super(variableDataBase, initValue);
    }

    public void defineParameters(SettingsResolver specs, ApplContext context) {
        int count = this.getFieldNamesFor(context).length;
        MatrixSpec matrixSpec = new MatrixSpec(count, count, this.varInfo.descr(), this.varInfo.symbol());
        matrixSpec.setShowFull(true);
        matrixSpec.setUnitProvider(new UnitUtil.FixedUnitProvider(this.getUnit(context)));
        specs.addSpec(this.varInfo.name(), matrixSpec);
    }

    @Override
    protected String getUnit(ApplContext context) {
        String unit = super.getUnit(context);
        // Empty stays empty so the spec never shows a bare *s^2, while a base unit of kg gives
        // kg*s^2.
        if (unit.length() == 0) {
            return "";
        }
        return unit + "*s^2";
    }

    public void setDefaults(SettingsResolver specs, ApplContext context) {
        // The default is not sized to count.
        String[][] values = new String[][]{{this.initValue}};
        specs.addDefault(this.varInfo.name(), values);
    }
}
