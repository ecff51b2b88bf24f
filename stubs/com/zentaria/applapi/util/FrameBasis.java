// Stand-in for the host's API: the coordinates of a frame of the model.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.Frame;

public class FrameBasis extends IndexBasis {
    public FrameBasis(Frame frame) {
        super(frame.tag(), SDimType.of(frame.inPlaneCoord().length), false);
    }
}
