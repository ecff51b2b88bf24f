// Stand-in for the host's API: the shape functions by name: "Curl" is a vector shape, the others scalar.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ShapeFunction;

public class StdShapeFunctions {
    /** The shape function an interface gets when it names none. */
    public static class DefaultShapeFunction extends ShapeFunction {
        public DefaultShapeFunction() {
            super("Lagrange", false);
        }
    }

    public static ShapeFunction getShapeFunction(String name, int sdim) {
        return new ShapeFunction(name, "Curl".equals(name));
    }

    public static ShapeFunction create(String name, int sdim) {
        return getShapeFunction(name, sdim);
    }
}
