// Stand-in for the host's API: the kinds of space dimension.
package com.zentaria.model.applapi;

import java.util.Arrays;

public enum SDimType {
    ONED(0), TWOD(0, 1), THREED(0, 1, 2), AXI1D(0), AXI2D(0, 1);

    private final int[] inPlane;

    SDimType(int... inPlane) {
        this.inPlane = inPlane;
    }

    /** The suffix of a time derivative's name. */
    public static String getMeshTime(com.zentaria.model.internal.GeomSequence geom) {
        return "t";
    }

    public static SDimType of(int sdim) {
        return values()[sdim - 1];
    }

    /** Indices of the in-plane coordinates among x, y, z. */
    public int[] getInPlaneInd() {
        return inPlane.clone();
    }

    /** The in-plane entries of a three-entry vector. */
    public String[] makeNSDimVector(String[] v) {
        return Arrays.copyOf(v, inPlane.length);
    }

    public boolean isAxi() {
        return this == AXI1D || this == AXI2D;
    }
}
