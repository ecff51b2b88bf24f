package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.coord.ScalingUtil;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.FeatureWrapper;

/**
 * Defines coordinate scaling for the wrapped coordinate system. coordSystem is package-visible so
 * subclasses here reuse it.
 */
public class ScalingMakerBase implements VariableMaker {
    FeatureWrapper coordSystem;

    public ScalingMakerBase(final FeatureWrapper featureWrapper) {
        this.coordSystem = featureWrapper;
    }

    public void makeVariables(final Appl2Model model, final ApplContext context, final PhysicsFeature feature) {
        ScalingUtil.defineScaling(feature, this.coordSystem, model.coordSystems());
    }
}
