// Stand-in for the host's API: what a feature adds to the model; the host calls each hook for each entity dimension.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ModelContributor {
    default void addDependentVariables(Appl2Model model, PhysicsApp app, PhysicsFeature feature) {
    }

    void addEquations(Appl2Model model, PhysicsApp app, PhysicsFeature feature);

    default void addFrameFeatures(Appl2Model model, PhysicsApp app, PhysicsFeature feature) {
    }
}
