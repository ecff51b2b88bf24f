// Stand-in for the host's API: links a model feature to the physics feature it was made for.
package com.zentaria.applapi;

import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureLinks {
    public static void link(PhysicsFeature feature, PropFeature target) {
        target.setDerivedFrom(feature);
    }
}
