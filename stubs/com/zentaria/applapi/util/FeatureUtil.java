// Stand-in for the host's API: helpers on features.
package com.zentaria.applapi.util;

import com.zentaria.applapi.stdfeatures.StandardSettings;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureUtil {
    /** The feature's standard constraint setting is on. */
    public static boolean isConstrained(PhysicsFeature feature) {
        return "1".equals(feature.getString(StandardSettings.CONSTRAINED));
    }
}
