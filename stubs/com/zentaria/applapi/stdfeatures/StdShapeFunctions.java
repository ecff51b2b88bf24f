// Stand-in for the host's API: the shape functions by name: "Curl" is a vector shape, the others scalar.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ShapeFunction;

public class StdShapeFunctions {
    public static ShapeFunction getShapeFunction(String name, int sdim) {
        return new ShapeFunction(name, "Curl".equals(name));
    }
}
