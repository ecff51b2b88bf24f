// Stand-in for the host's API: the basis of a coordinate system of the model, in a frame; its global basis is the frame's.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.CoordSystem;
import com.zentaria.model.internal.FrameType;

public class CoordSystemBasis extends IndexBasis {
    private final IndexBasis global;

    public CoordSystemBasis(CoordSystem system, FrameType frame) {
        super(system.tag(), SDimType.of(system.getModel().getGeom().getSdim()), true);
        this.global = new FrameBasis(system.getModel().getFrame(frame));
    }

    @Override
    public IndexBasis getGlobalBasis() {
        return global;
    }
}
