// Stand-in for the host's API: what a feature adds to the model; the host calls every hook, each under the name the files give it.
// One type under two names, ModelContributor <- ad.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ModelContributor {
    default void applyConstraints(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }

    default void createVariables(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
    }

    default void createModelFeatures(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
    }

    default void createOptFeatures(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
    }

    default void b(Appl2Model model, e mode, PhysicsFeature feature) {
    }

    default void c(Appl2Model model, e mode, PhysicsFeature feature) {
    }

    default void postProcess(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
    }

    default void addToModel(Appl2Model model, ApplModeInfo info, PhysicsFeature feature) {
    }

    default void addDependentVariables(Appl2Model model, PhysicsApp app, PhysicsFeature feature) {
    }

    default void addEquations(Appl2Model model, PhysicsApp app, PhysicsFeature feature) {
    }

    default void addFrameFeatures(Appl2Model model, PhysicsApp app, PhysicsFeature feature) {
    }
}
