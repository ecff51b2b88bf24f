// Stand-in for the host's API: the space dimension of a frame.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.Frame;

public class SDimInfo extends SpaceDimension {
    private final SDimType type;
    private final Frame frame;

    public SDimInfo(SDimType type, Frame frame) {
        this.type = type;
        this.frame = frame;
    }

    public SDimType getType() {
        return type;
    }

    public String[] getCoordNames() {
        return frame.coord();
    }

    /** The first coordinate. */
    public String getRadialAxis() {
        return frame.coord()[0];
    }

    /** The name that a time derivative appends, as in xt. */
    public String getMeshTime() {
        return "t";
    }
}
