// Stand-in for the host's API: a coordinate of a frame, as an expression.
package com.zentaria.applapi.variables;

import com.zentaria.model.internal.Frame;

public class FrameCoordinate extends FrameVariable {
    public FrameCoordinate(Frame frame, String coordinate) {
        super(frame, coordinate);
    }
}
