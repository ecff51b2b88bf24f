/*
 * Source term feature for coefficient f, limited to space dimension 1 whatever n or the context
 * hold.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

public class EdgeSourceTerm
extends SourceTerm {
    public EdgeSourceTerm(ApplContext context) throws FlException {
        super(context, PhysicsDB.Res.EdgeSourceTerm, PhysicsDB.Var.f);
    }

    @Override
    public int[] getSpaceDims(ApplContext context, int n) {
        return new int[]{1};
    }
}
