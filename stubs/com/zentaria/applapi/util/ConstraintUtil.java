// Stand-in for the host's API: how the interface of a feature takes its constraints.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ConstraintUtil {
    /** Whether the feature's interface uses constraints at all. */
    public static boolean usesConstraints(PhysicsFeature feature) {
        return ((Physics) feature.getContainer()).usesConstraints();
    }

    /** Whether a constraint goes into the model rather than into the interface's variable data. */
    public static boolean useModelConstraint(PhysicsFeature feature) {
        return usesConstraints(feature);
    }
}
