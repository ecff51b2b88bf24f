package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.util.coord.ScalingUtil;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.FeatureWrapper;

/**
 * Same scaling feature as the base class, but it defines symmetric scaling instead of
 * the default scaling.
 */
public class SphericalMaker extends ScalingMakerBase
{
    public SphericalMaker(final FeatureWrapper featureWrapper) {
        super(featureWrapper);
    }

    @Override
    public void makeVariables(final Appl2Model model, final ApplContext context, final PhysicsFeature feature) {
        // The base class's variables are not made here; symmetric scaling on the model's
        // coordinate systems takes their place.
        ScalingUtil.defineSymmetricScaling(feature, this.scaler, model.coordSystems());
    }
}
