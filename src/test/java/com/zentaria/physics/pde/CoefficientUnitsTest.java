/*
 * Checks that the unit of a coefficient is derived from the units of the source term and the
 * dependent variable. unit() builds a coefficient-form physics with one field u and a Units
 * property holding the two quantities plus the custom units mol and W/m^3. It then lets one
 * coefficient setting define its parameters on a new feature and reads back the unit of the spec
 * that the setting registered under its variable name.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CoefficientUnitsTest {

    /**
     * Takes a coefficient setting, the quantity of the dependent variable and the quantity of the
     * source term. The quantity "none" makes the matching custom unit apply: mol for the variable,
     * W/m^3 for the source.
     */
    private static String unit(FieldNames setting, String depQuantity, String sourceQuantity) {
        Model model = new Model(2);
        Physics physics = new Physics("c", "CoefficientFormPDE", model);
        physics.addField("u", new PhysicsField("u", new String[] {"u"}));
        PhysicsProp units = physics.addProp(PhysicsDB.Res.Units.name());
        units.setParamValue(PhysicsDB.Res.DependentVariableQuantity.name(), new String[][] {{depQuantity}});
        units.setParamValue(PhysicsDB.Res.CustomDependentVariableUnit.name(), new String[][] {{"mol"}});
        units.setParamValue(PhysicsDB.Res.SourceTermQuantity.name(), new String[][] {{sourceQuantity}});
        units.setParamValue(PhysicsDB.Res.CustomSourceTermUnit.name(), new String[][] {{"W/m^3"}});
        ApplContext ctx = new ApplContext().attach(model, physics, null, 2);
        PhysicsFeature feature = new PhysicsFeature("f", physics, null);
        setting.defineParameters(new SettingsResolver(feature), ctx);
        // The spec is looked up by the name of the setting's variable, so the setting must have
        // registered it under that name during defineParameters.
        return feature.getSpec(setting.varInfo.name()).getUnit();
    }

    @Test
    void coefficientUnitsFollowTheSourceAndDependentVariableUnits() {
        // Temperature gives K and the custom source gives W/m^3. The diffusion coefficient c then
        // divides by (K) and multiplies by m^2.
        assertEquals("W/m^3/(K)*m^2", unit(new MatrixMatrixVariable(PhysicsDB.Var.c, "1"), "temperature", "none"));
        // With both quantities "none", da uses both custom units: W/m^3/(mol) times s.
        assertEquals("W/m^3/(mol)*s", unit(new IntegerVariable(PhysicsDB.Var.da, "1"), "none", "none"));
        assertEquals("K*m", unit(new CouplingCoefficient(PhysicsDB.Var.ga, "0", ""), "temperature", "none"));
        // The quantity "power" gives the source unit W, which replaces the custom W/m^3.
        assertEquals("W", unit(new SourceTermVectorVariable(PhysicsDB.Var.f, "1"), "temperature", "power"));
    }

    @Test
    void noUnitWhenEitherSideIsDimensionless() {
        // A dimensionless quantity on either side gives an empty unit string, whatever the other
        // side is.
        assertEquals("", unit(new MatrixVariable(PhysicsDB.Var.ea, "0"), "dimensionless", "none"));
        assertEquals("", unit(new MatrixVectorVariable(PhysicsDB.Var.be, "0"), "temperature", "dimensionless"));
    }
}
