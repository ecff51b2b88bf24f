package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.physics.util.UnitUtil;

/**
 * Source-term vector on a boundary: one entry per dependent variable, whose unit is the
 * source-term unit times metres.
 */
public class ScaledVariableFeature extends SourceTermVectorVariable {
    /**
     * Both arguments go unchanged to SourceTermVectorVariable.
     */
    public ScaledVariableFeature(VariableDataBase variableDataBase, String initValue) {
        super(variableDataBase, initValue);
    }

    @Override
    public void defineParameters(SettingsResolver specs, ApplContext context) {
        super.defineParameters(specs, context);
        // This runs after super.defineParameters, so this unit provider is the one left on the
        // spec; a source-term unit of "1/s" becomes "1/s*m".
        String sourceTermUnit = UnitUtil.getSourceTermUnit(context);
        // An empty source-term unit stays empty, as ScalarParam does for its own.
        specs.getSpec(this.varInfo.name()).setUnitProvider(new UnitUtil.FixedUnitProvider(
                sourceTermUnit.length() == 0 ? "" : sourceTermUnit + "*m"));
    }
}
