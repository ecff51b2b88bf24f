// Stand-in for the host's API: a coordinate frame with its coordinate names.
package com.zentaria.model.internal;

import java.util.Arrays;

public class Frame {
    private final String tag;
    private final String[] coord;
    private final int sdim;

    public Frame(String tag, String[] coord, int sdim) {
        this.tag = tag;
        this.coord = coord;
        this.sdim = sdim;
    }

    public String tag() {
        return tag;
    }

    /** All three coordinate names. */
    public String[] coord() {
        return coord.clone();
    }

    /** The coordinate names of the geometry's space dimensions. */
    public String[] inPlaneCoord() {
        return Arrays.copyOf(coord, sdim);
    }

    /** The suffix of the frame's variable names: "_" and its first coordinate, e.g. "_x". */
    public String varNameSuffix() {
        return "_" + coord[0];
    }
}
