// Stand-in for the host's API: the shape of a vector expression.
package com.zentaria.applapi.util;

public class VectorShape {
    private final int length;

    public VectorShape(int length) {
        this.length = length;
    }

    public int length() {
        return length;
    }
}
