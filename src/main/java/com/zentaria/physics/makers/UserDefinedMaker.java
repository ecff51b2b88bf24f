package com.zentaria.physics.makers;

import com.zentaria.physics.features.FeatureWrapper;

/**
 * User-defined scaling: the scaled feature itself gets unit scale as a default, and each of its
 * ManualScaling children assigns its own scaling on its selection.
 */
public class UserDefinedMaker extends ManualScalingMaker {

    /**
     * All behaviour comes from ManualScalingMaker; this class only names the user-defined kind.
     */
    public UserDefinedMaker(FeatureWrapper scaler) {
        super(scaler);
    }
}
