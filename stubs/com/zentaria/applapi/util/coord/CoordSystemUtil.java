// Stand-in for the host's API: defines the scaling of a feature's layer about an axis: the line through the
// feature's base point along its direction (see ScalingUtil).
package com.zentaria.applapi.util.coord;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class CoordSystemUtil {
    public static void define(PhysicsFeature feature, ScalingEvaluator ev, CoordSystems cs) {
        ScalingUtil.scale(feature, ev, cs, ScalingUtil.radial(ev.getSDim(feature), ev.getBaseValue(feature), ev.getDefaultValues(feature)), "r");
        ScalingUtil.unscaled(feature, ev, cs);
    }
}
