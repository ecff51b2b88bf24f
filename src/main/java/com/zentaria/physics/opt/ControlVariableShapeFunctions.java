/*
 * Supplies the shape function choices for control variable fields. StdShapeFunctions builds them
 * from the geometry's space dimension and the feature's entity dimension, and they are limited to
 * Lagrange and discontinuous Lagrange types.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.ShapeFunction;
import com.zentaria.applapi.stdfeatures.ShapeFunctionProvider;
import com.zentaria.applapi.stdfeatures.StdShapeFunctions;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ControlVariableShapeFunctions extends ShapeFunctionProvider {

    protected ShapeFunction[] getShapeFunctions(PhysicsFeature pf) {
        // The space dimension comes from the geometry named by the feature's selection, not from
        // the feature itself, while the entity dimension comes from the feature.
        return StdShapeFunctions.create(
                pf.getModel().geom(pf.selection().geom()).getSdim(), 
                pf.getEdim(),
                new StdShapeFunctions.ShapeFunctionType[] {
                        StdShapeFunctions.ShapeFunctionType.LAGRANGE,
                        StdShapeFunctions.ShapeFunctionType.DISCONTINUOUS_LAGRANGE
        });
    }
    
}
