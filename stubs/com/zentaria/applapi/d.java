// Stand-in for the host's API: calls on coupling operators; d gives back its operator, a holds the feature on it.
package com.zentaria.applapi;

import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class d {
    public static Cpl d(ApplMode mode, Cpl cpl) {
        return cpl;
    }

    public static void a(PhysicsFeature feature, Cpl cpl) {
        cpl.setFeature(feature);
    }
}
