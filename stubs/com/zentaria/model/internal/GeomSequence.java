// Stand-in for the host's API: the geometry of a model component.
package com.zentaria.model.internal;

public class GeomSequence {
    private final int sdim;

    public GeomSequence(int sdim) {
        this.sdim = sdim;
    }

    public int getSdim() {
        return sdim;
    }

    private int[][] upDown = new int[2][0];

    public String tag() {
        return "geom1";
    }

    /** For each boundary (numbered from 1), the domain on its up side and on its down side; 0 is outside. */
    public int[][] getUpDown() {
        return upDown;
    }

    public void setUpDown(int[][] upDown) {
        this.upDown = upDown;
    }
}
