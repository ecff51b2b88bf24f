// Stand-in for the host's API: a feature that defines dependent variables, equations and variables; the host calls these hooks.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureDefinition {
    default void createDependentVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }

    /** The entity dimensions the feature's equations are built on. */
    default int[] getSDimSizes(ApplContext context, int index) {
        return new int[] {context.getSDimMax()};
    }

    default void setCoefficients(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }

    default void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }
}
