// Stand-in for the host's API: the settings builder under another name (see PropertyBuilder).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class Validator extends PropertyBuilder {
    public Validator(PhysicsFeature feature) {
        super(feature);
    }
}
