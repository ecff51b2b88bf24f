// Stand-in for the host's API: a part of a feature that the host runs when it builds the model; it does the steps it needs.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface Maker {
    default void makeVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }

    default void assignVariables(Appl2Model model, ApiInterface api, PhysicsFeature feature) {
    }
}
