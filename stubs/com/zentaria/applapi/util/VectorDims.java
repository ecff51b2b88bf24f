// Stand-in for the host's API: the shape of a vector expression.
package com.zentaria.applapi.util;

public class VectorDims extends VectorShape {
    public VectorDims(int length) {
        super(length);
    }
}
