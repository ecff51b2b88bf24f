/*
 * Declares an initial-value setting for each component of each physics field, plus a
 * time-derivative setting per component when the mode counts as transient. defineParameters walks
 * field tags and then their components. It keys each value setting by the component name and each
 * derivative setting by that name joined to the mesh time suffix from getTimeDerivativeName.
 * Derivative names are also recorded in derivativeVariables, mapped back to their component.
 * getSubFeatures hands the parameter names, plus the bk entry, to a ParamSetter.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.feature.ParamFeature;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ScalarSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.physics.util.UnitUtil;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.ArrayUtil;

public class InitialValueVariables
extends ParamFeature {
    public InitialValueVariables(ApplContext context) throws FlException {
        super(context);
    }

    public SubFeature[] getSubFeatures(PhysicsFeature physicsFeature, ApplContext context) {
        return new SubFeature[]{new ParamSetter((String[]) ArrayUtil.combine(this.getParamNames(), new String[]{VariableDB.ApiRes.bk.name()}))};
    }

    public void defineParameters(SettingsResolver specs, ApplContext context) {
        String[] fieldTags = context.getFieldTags();
        int count = fieldTags.length;
        for (int i = 0; i < count; ++i) {
            int j;
            String[] components = context.getPhysicsField(fieldTags[i]).component();
            for (j = 0; j < components.length; ++j) {
                ScalarSpec scalarSpec = new ScalarSpec(PhysicsDB.Res.InitialValueOfVariable.descr() + "#" + components[j]);
                scalarSpec.setSymbol(components[j]);
                UnitUtil.applyQuantityUnit(context, scalarSpec, PhysicsDB.Res.DependentVariableQuantity.name(), PhysicsDB.Res.CustomDependentVariableUnit.name());
                specs.addSpec(components[j], scalarSpec);
            }
            // Only the WaveFormPDE mode ID skips this step, since isTransient returns false for
            // that ID alone.
            if (!this.isTransient()) continue;
            for (j = 0; j < components.length; ++j) {
                ScalarSpec scalarSpec = new ScalarSpec(PhysicsDB.Res.InitialTimeDerivativeOfVariable.descr() + "#" + components[j]);
                scalarSpec.setSymbol("\\[ \\frac{\\partial " + components[j] + "}{\\partial t} \\]");
                String unit = UnitUtil.getDependentVariableUnit(context);
                // An empty dependent-variable unit stays empty rather than becoming a bare /s,
                // while m gives m/s.
                if (unit.length() > 0) {
                    unit = unit + "/s";
                }
                scalarSpec.setUnitProvider(new UnitUtil.FixedUnitProvider(unit));
                String derivativeName = this.getTimeDerivativeName(context, components[j]);
                specs.addSpec(derivativeName, scalarSpec);
                // Maps the derivative setting name back to its component, so u joined to the mesh
                // time suffix maps to u.
                derivativeVariables.put(derivativeName, components[j]);
            }
        }
    }

    public String getTimeDerivativeName(ApplContext context, String variable) {
        GeomSequence geomSequence = context.getModelApplMode().getGeom();
        return variable + SDimType.getMeshTime(geomSequence);
    }

    public boolean isTransient() {
        String id = super.getApplModeID().getID();
        if (id.equals("WaveFormPDE")) {
            return false;
        }
        return true;
    }
}
