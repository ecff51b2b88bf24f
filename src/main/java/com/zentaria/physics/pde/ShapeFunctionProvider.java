/*
 * Supplies the shape function for the base class. It uses the bm parameter of the aF property when
 * the application has that property and the property has that parameter, and the default shape
 * function otherwise. The context is kept and read on each call, so later changes to the property
 * are picked up.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ShapeFunction;
import com.zentaria.applapi.stdfeatures.ShapeFunctionBase;
import com.zentaria.applapi.stdfeatures.StdShapeFunctions;
import com.zentaria.applapi.variables.VariableDB.ApiRes;
import com.zentaria.model.internal.physics.Physics;

/**
 * Built on the context's maximum space dimension, the same value passed to
 * StdShapeFunctions.create.
 */
public class ShapeFunctionProvider extends ShapeFunctionBase {
    private ApplContext appEnv;
    
    public ShapeFunctionProvider(ApplContext cb) {
        super(cb.getSDimMax());
        this.appEnv = cb;
    }
    
    protected ShapeFunction getShapeFunctions() {
        Physics mph = this.appEnv.getModelApplMode();
        return mph.getApp().hasProp(ApiRes.aF.name()) && mph.prop(ApiRes.aF.name()).hasParam(ApiRes.bm.name()) ? StdShapeFunctions.create(mph.prop(ApiRes.aF.name()).getString(ApiRes.bm.name()), this.appEnv.getSDimMax()) : new StdShapeFunctions.DefaultShapeFunction();
    }
}
