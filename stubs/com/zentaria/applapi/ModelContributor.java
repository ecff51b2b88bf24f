// Stand-in for the host's API: a part of a feature that adds to the model; the host calls each hook.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ModelContributor {
    default void applyConstraints(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }

    default void addToModel(Appl2Model model, ApplModeInfo info, PhysicsFeature feature) {
    }
}
