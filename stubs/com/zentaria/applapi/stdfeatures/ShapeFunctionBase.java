// Stand-in for the host's API: gives the shape functions of an interface's dependent variables.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ShapeFunction;

public abstract class ShapeFunctionBase {
    private final int sdim;

    protected ShapeFunctionBase(int sdim) {
        this.sdim = sdim;
    }

    public int getSDim() {
        return sdim;
    }

    protected abstract ShapeFunction getShapeFunctions();

    public ShapeFunction getShapeFunction() {
        return getShapeFunctions();
    }
}
