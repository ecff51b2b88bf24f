// Stand-in for the host's API: a part of a feature that the host calls when it sets up the model's coordinate systems.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface CoordsysHook {
    void prepare(Appl2Model model, ApiInterface api, PhysicsFeature feature);

    void createCoordsys(Appl2Model model, ApiInterface api, PhysicsFeature feature);
}
