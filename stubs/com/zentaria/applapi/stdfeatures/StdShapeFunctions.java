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

    public enum ShapeFunctionType {
        LAGRANGE, DISCONTINUOUS_LAGRANGE
    }

    /** One scalar shape function of each type, named after it. */
    public static ShapeFunction[] create(int sdim, int edim, ShapeFunctionType[] types) {
        ShapeFunction[] list = new ShapeFunction[types.length];
        for (int i = 0; i < types.length; i++) {
            list[i] = new ShapeFunction(types[i].name(), false);
        }
        return list;
    }

    public static ShapeFunction getShapeFunction(String name, int sdim) {
        return new ShapeFunction(name, "Curl".equals(name));
    }

    public static ShapeFunction create(String name, int sdim) {
        return getShapeFunction(name, sdim);
    }
}
