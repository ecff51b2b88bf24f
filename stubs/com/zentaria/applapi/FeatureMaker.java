// Stand-in for the host's API: builds what a feature adds to the model's components; the host calls create for each feature, then complete.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureMaker {
    void create(Appl2Model api, PhysicsApp app, PhysicsFeature feature);

    void complete(Appl2Model api, PhysicsApp app, PhysicsFeature feature);
}
