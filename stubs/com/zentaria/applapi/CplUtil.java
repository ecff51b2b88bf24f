// Stand-in for the host's API: helpers for coupling operators.
package com.zentaria.applapi;

import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CplUtil {
    public static Cpl createIntegration(ApplMode mode, Cpl cpl) {
        return cpl;
    }

    /** The operator takes the feature's selection. */
    public static void initFromFeature(PhysicsFeature feature, Cpl cpl) {
        cpl.selection().set(feature.selection());
        cpl.set("selection", feature.selection().toString());
    }
}
