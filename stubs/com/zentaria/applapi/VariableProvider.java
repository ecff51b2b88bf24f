// Stand-in for the host's API: a part of a feature that defines variables.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableProvider {
    default void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }
}
