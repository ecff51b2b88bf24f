/*
 * Abstract base for feature settings tied to one variable entry and an initial value string, which
 * subclasses use to define and default their parameters. It derives a unit from the dependent
 * variable and source term units and leaves the valid-value, update and dependency hooks empty.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.physics.util.UnitUtil;

public abstract class FieldNames implements FeatureSetting {
    protected VariableDataBase varInfo;

    /** Unit of source term divided by unit of dependent variable, or empty when either is unknown. */
    protected String getUnit(ApplContext aContext) {
        String depVarUnit = UnitUtil.getDependentVariableUnit(aContext);
        String sourceTermUnit = UnitUtil.getSourceTermUnit(aContext);
        // For example, source term unit W and dependent variable unit K give W/(K); the subclasses
        // here keep an empty result as no unit.
        if (depVarUnit.length() == 0 || sourceTermUnit.length() == 0) {
            return "";
        }
        return sourceTermUnit + "/(" + depVarUnit + ")";
    }

    @Override
    public void setValidValues(SettingsResolver resolver, ApplContext aContext) {
    }

    @Override
    public void updateParameters(SettingsResolver resolver, ApplContext aContext) {
    }

    @Override
    public void setDependencies(SettingsResolver resolver, ApplContext aContext) {
    }

    protected FieldNames(VariableDataBase vdb, String initValue) {
        this.varInfo = vdb;
        this.initValue = initValue;
    }

    public static String[] getFieldNamesFor(ApplContext aContext) {
        return ApplUtil.getDependentVariableNames(aContext);
    }

    protected String initValue;
}
