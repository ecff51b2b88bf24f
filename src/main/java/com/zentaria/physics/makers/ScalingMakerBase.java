package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.coord.ScalingUtil;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.FeatureWrapper;

/**
 * Defines coordinate scaling with the wrapped scaling feature. scaler is package-visible so
 * subclasses here reuse it.
 */
public class ScalingMakerBase implements VariableMaker {
    FeatureWrapper scaler;

    public ScalingMakerBase(final FeatureWrapper featureWrapper) {
        this.scaler = featureWrapper;
    }

    public void makeVariables(final Appl2Model model, final ApplContext context, final PhysicsFeature feature) {
        ScalingUtil.defineScaling(feature, this.scaler, model.coordSystems());
    }
}
