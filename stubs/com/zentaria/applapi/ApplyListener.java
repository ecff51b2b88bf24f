// Stand-in for the host's API: a part of a feature told before and after the model is built.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ApplyListener {
    default void onPreApply(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }

    default void onPostApply(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }
}
