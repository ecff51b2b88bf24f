// Stand-in for the host's API: a feature that defines dependent variables and equations; the host calls these hooks.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureDefinition {
    void createDependentVariables(Appl2Model model, ApplContext context, PhysicsFeature feature);

    /** The entity dimensions the feature's equations are built on. */
    int[] getSDimSizes(ApplContext context, int index);

    void setCoefficients(Appl2Model model, ApplContext context, PhysicsFeature feature);
}
