package com.zentaria.physics.makers;

import com.zentaria.physics.features.FeatureWrapper;

/**
 * Cartesian scaling: the base class's scaling, along each coordinate axis.
 */
public class CartesianMaker extends ScalingMakerBase {

    /**
     * Adds nothing; the base scaling is used unchanged.
     */
    public CartesianMaker(FeatureWrapper scaler) {
        super(scaler);
    }
}
