// Stand-in for the host's API: the coordinate system of a frame.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;

public class FrameCoordinateSystem extends SimpleFrameHandle implements CoordinateSystem {
    public FrameCoordinateSystem(Frame frame) {
        super(frame);
    }
}
