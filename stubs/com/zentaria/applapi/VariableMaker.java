// Stand-in for the host's API: makes variables for a feature; the host calls it when it builds the model.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableMaker {
    void makeVariables(Appl2Model model, ApplContext context, PhysicsFeature feature);
}
