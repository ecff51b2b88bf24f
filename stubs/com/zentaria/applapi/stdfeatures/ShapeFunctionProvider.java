// Stand-in for the host's API: gives the shape functions a feature may use.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ShapeFunction;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class ShapeFunctionProvider {
    protected abstract ShapeFunction[] getShapeFunctions(PhysicsFeature pf);
}
