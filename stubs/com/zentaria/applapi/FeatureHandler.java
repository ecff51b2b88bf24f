// Stand-in for the host's API: a sub-feature applied to the model.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureHandler extends SubFeature {
    default void apply(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }
}
