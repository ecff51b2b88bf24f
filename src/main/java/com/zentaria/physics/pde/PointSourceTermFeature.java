/*
 * Point source feature for variable f, placed on zero-dimensional entities.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

public class PointSourceTermFeature extends SourceTerm {
    public PointSourceTermFeature(ApplContext init) throws FlException {
        super(init, PhysicsDB.Res.PointSourceTerm, PhysicsDB.Var.f);
    }

    @Override
    public int[] getSpaceDims(ApplContext applCtx, int smax) {
        // new int[1] holds the single value 0, so only points qualify.
        return new int[1];
    }
}
