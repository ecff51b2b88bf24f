// Stand-in for the host's API: helpers on features: the standard constraint setting, a feature's scope and its
// model inputs, which are its inputs named by the quantity.
package com.zentaria.applapi.util;

import com.zentaria.applapi.stdfeatures.StandardSettings;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureUtil {
    /** The feature's standard constraint setting is on. */
    public static boolean isConstrained(PhysicsFeature feature) {
        return "1".equals(feature.getString(StandardSettings.CONSTRAINED));
    }

    public static String featureScope(PhysicsFeature feature) {
        return feature.getTag();
    }

    /** The name of the feature's model input for the quantity. */
    public static String modelInput(PhysicsFeature feature, IPhysicalQuantity quantity) {
        return new QuantityVariable(quantity).matName();
    }

    /** As modelInput, but null when the feature has no such input; the other names are not looked up here. */
    public static String findModelInput(PhysicsFeature feature, IPhysicalQuantity quantity, String[] others) {
        String name = modelInput(feature, quantity);
        return feature.hasParam(name) || feature.getSpec(name) != null ? name : null;
    }
}
