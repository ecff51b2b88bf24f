// Stand-in for the host's API: gives the shape functions of an interface's dependent variables.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ShapeFunction;

public abstract class ShapeFunctionBase {
    protected ShapeFunctionBase(int sdim) {
    }

    protected abstract ShapeFunction getShapeFunctions();

    public ShapeFunction getShapeFunction() {
        return getShapeFunctions();
    }
}
