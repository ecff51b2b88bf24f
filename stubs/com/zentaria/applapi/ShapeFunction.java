// Stand-in for the host's API: a shape function, scalar or vector.
package com.zentaria.applapi;

public class ShapeFunction {
    private final String name;
    private final boolean vector;

    public ShapeFunction(String name, boolean vector) {
        this.name = name;
        this.vector = vector;
    }

    public String getName() {
        return name;
    }

    public boolean isVector() {
        return vector;
    }

    /** A vector shape function has one component per space dimension. */
    public int getNumComponents(int nsdims) {
        return vector ? nsdims : 1;
    }
}
