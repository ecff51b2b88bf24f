// Stand-in for the host's API: helpers for features.
package com.zentaria.applapi;

import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ApplFeatureUtil {
    public static void copySelection(Selection from, Selection to) {
        to.set(from);
    }

    /** The initial values take effect on the feature's selection. */
    public static void attachInit(PhysicsFeature feature, Init init) {
        init.attach(feature.selection());
    }
}
