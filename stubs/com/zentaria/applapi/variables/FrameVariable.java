// Stand-in for the host's API: a coordinate of a frame, as an expression.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.CoordinateSystem;
import com.zentaria.model.internal.Frame;

public class FrameVariable extends Expression {
    private final Frame frame;

    public FrameVariable(Frame frame, String coordinate) {
        super(coordinate);
        this.frame = frame;
    }

    FrameVariable(Frame frame, String[] coordinates) {
        super(column(coordinates));
        this.frame = frame;
    }

    public void setCoordinateSystems(CoordinateSystem[] systems) {
    }

    public String getFrameTag() {
        return frame.tag();
    }
}
