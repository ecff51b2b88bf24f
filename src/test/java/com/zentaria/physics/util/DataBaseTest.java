/*
 * Checks that entries from three variable databases give their description, symbol and unit,
 * joined by spaces. An entry without a unit prints null, as the objectiveValue entry shows.
 */
package com.zentaria.physics.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.physics.opt.OptDB;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DataBaseTest {

    private static String entry(VariableDataBase v) {
        return v.descr() + " " + v.symbol() + " " + v.unit();
    }

    @Test
    void entriesGiveTheirLabelSymbolAndUnit() {
        assertEquals("Total_power_dissipation Q_{\\textrm{h,tot}} W", entry(PiezoDB.Var.Qh_tot));
        assertEquals("Deformation_gradient Fd 1", entry(SolidDomainDB.Var.Fd));
        assertEquals("Objective_value obj null", entry(OptDB.Var.objectiveValue));
    }
}
