// Stand-in for the host's API: the kinds of space dimension.
package com.zentaria.model.applapi;

import java.util.Arrays;
import java.util.stream.IntStream;

public enum SDimType {
    ONED(0), TWOD(0, 1), THREED(0, 1, 2), ZEROD(), AXI1D(0), AXI2D(0, 2), ND;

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

    /** Indices of the other coordinates among x, y, z. */
    public int[] getOutOfPlaneInd() {
        return IntStream.range(0, 3).filter(i -> Arrays.stream(inPlane).noneMatch(j -> j == i)).toArray();
    }

    /** The in-plane entries of a three-entry vector. */
    public String[] makeNSDimVector(String[] v) {
        return Arrays.copyOf(v, inPlane.length);
    }

    public boolean isAxi() {
        return this == AXI1D || this == AXI2D;
    }

    public int getNSDim() {
        return inPlane.length;
    }

    /** A three-entry vector with "0" out of the plane. */
    public String[] setZeroOutOfPlane(String[] v) {
        String[] r = v.clone();
        for (int i : getOutOfPlaneInd()) {
            r[i] = "0";
        }
        return r;
    }

    /** A three-entry vector of the in-plane entries, "0" elsewhere. */
    public String[] make3Vector(String[] v) {
        String[] r = {"0", "0", "0"};
        for (int i = 0; i < inPlane.length; i++) {
            r[inPlane[i]] = v[i];
        }
        return r;
    }

    public String[] getDefaultCoordNames() {
        return new String[] {"x", "y", "z"};
    }
}
