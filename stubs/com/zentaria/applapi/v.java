// Stand-in for the host's API: the settings builder under another name (see PropertyBuilder).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class v extends Validator {
    public v(PhysicsFeature feature) {
        super(feature);
    }
}
