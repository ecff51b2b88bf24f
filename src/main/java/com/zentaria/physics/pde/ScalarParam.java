/*
 * Defines a square matrix parameter sized by the number of dependent variable names, with its unit
 * fixed at definition and a single-entry default holding the initial value; it differs from
 * IntegerVariable only in the unit suffix.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.MatrixSpec;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.physics.util.UnitUtil;

public class ScalarParam extends FieldNames {
    public ScalarParam(VariableDataBase vdb, String initValue) {
        super(vdb, initValue);
    }

    @Override
    public void defineParameters(SettingsResolver resolver, ApplContext aContext) {
        String[] fieldNames = getFieldNamesFor(aContext);
        int n = fieldNames.length;
        // With two dependent variables the matrix is 2 by 2.
        ParamSpec spec = new MatrixSpec(n, n, this.varInfo.descr(), this.varInfo.symbol());
        spec.setShowFull(true);
        spec.setUnitProvider(new UnitUtil.FixedUnitProvider(getUnit(aContext)));
        resolver.addParameterSpec(this.varInfo.name(), spec);
    }

    @Override
    protected String getUnit(ApplContext aContext) {
        String depVarUnit = super.getUnit(aContext);
        // An empty base unit stays empty; otherwise m is appended, so W/(K) becomes W/(K)*m.
        if (depVarUnit.length() == 0) {
            return "";
        }
        return depVarUnit + "*m";
    }

    @Override
    public void setDefaults(SettingsResolver resolver, ApplContext aContext) {
        // The default is a single-entry matrix holding initValue.
        resolver.setDefaultMatrix(this.varInfo.name(), new String[][]{new String[]{this.initValue}});
    }
}
