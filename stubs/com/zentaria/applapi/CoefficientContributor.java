// Stand-in for the host's API: a part of a feature that sets coefficients.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface CoefficientContributor extends ModelContributor {
    default void updateCoefficients(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }

    default void afterUpdate(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }
}
