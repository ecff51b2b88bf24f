package com.zentaria.physics.util;

import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.physics.opt.OptDB;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

class DataBaseTest {

    @Test
    void variablesGiveLabelSymbolQuantityAndSizeWhateverTheArgumentOrder() {
        assertEquals("Elasticity_matrix_cE[tensor]", PiezoDB.Var.cE.descr());
        assertEquals("c_E", PiezoDB.Var.cE.symbol());
        assertEquals(PhysicalQuantityID.ELASTICITY, PiezoDB.Var.cE.id());
        assertArrayEquals(new int[] {6, 6}, PiezoDB.Var.cE.size());
        // size before quantity, and no symbol
        assertArrayEquals(new int[] {6, 6}, PiezoDB.Var.Phasor_cE.size());
        assertEquals(PhysicalQuantityID.DIMENSIONLESS, PiezoDB.Var.Phasor_cE.id());
        assertEquals("Phasor_cE", PiezoDB.Var.Phasor_cE.symbol());
        assertEquals("m", PhysicsDB.Var.dx.unit());
        assertArrayEquals(new int[] {3, 1}, PhysicsDB.Var.dx.size());
        assertEquals("advVar", SolidDomainDB.Var.advMatVar.symbol());
        assertEquals("J", SolidDomainDB.Var.J.symbol());
    }

    @Test
    void missingValuesFallBackToScalarNameAndNoQuantity() {
        assertArrayEquals(new int[] {1, 1}, PhysicsDB.Var.c.size());
        assertNull(PhysicsDB.Var.c.id());
        assertNull(PhysicsDB.Var.c.unit());
        assertNull(PhysicsDB.Var.c.dimension());
        assertEquals("Rs", PhysicsDB.Var.Rs.matName());
        assertEquals("Coefficient_form_PDE", PhysicsDB.Res.CoefficientFormPDE.descr());
        assertEquals("CoefficientFormPDE", PhysicsDB.Res.CoefficientFormPDE.shortName());
    }

    @Test
    void entriesWithOneLabelStayApart() {
        assertEquals("Lower_bound", OptDB.Res.useLowerBound.descr());
        assertEquals("Lower_bound", OptDB.Res.lowerBoundList.descr());
        assertEquals("lowerBound", OptDB.Res.lowerBound.shortName());
        assertEquals("gobj", OptDB.Res.GlobalObjective.shortName());
        assertEquals("dmpl", PiezoDB.Res.DampingLoss.shortName());
        assertEquals("advRes", SolidDomainDB.Res.AdvMatRes.shortName());
        assertEquals("\\mathbf{E}", PiezoDB.Var.E.symbol());
        assertEquals("\\mathbf{E}_{\\textrm{m}}", PiezoDB.Var.Em.symbol());
    }

    @Test
    void eachSpecIsNewAndHoldsTheEntry() {
        ParamSpec spec = OptDB.Var.objectiveValue.spec();
        assertNotSame(spec, OptDB.Var.objectiveValue.spec());
        assertEquals("Objective_value", spec.getDescr());
        assertEquals("obj", spec.getSymbol());
        ParamSpec d = PiezoDB.Var.dET.spec();
        assertArrayEquals(new int[] {3, 6}, d.getDims(1));
        assertEquals(PhysicalQuantityID.COUPLINGSTRAINCHARGE, d.getPhysicalIdentifier());
        spec.setDescr("changed");
        assertEquals("Objective_value", OptDB.Var.objectiveValue.spec().getDescr());
    }
}
