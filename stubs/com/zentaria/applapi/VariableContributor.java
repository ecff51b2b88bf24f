// Stand-in for the host's API: what defines variables for a feature; the host calls both hooks. One type under two names, VariableContributor <- l.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableContributor {
    default void defineVariables(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
    }

    default void a(Appl2Model model, e mode, PhysicsFeature feature) {
    }

    default void addVariables(Appl2Model model, PhysicsApp app, PhysicsFeature feature) {
    }
}
