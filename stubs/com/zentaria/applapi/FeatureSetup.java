// Stand-in for the host's API: decides when a feature is active from the parameters of the feature above it.
package com.zentaria.applapi;

import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.Physics;

public interface FeatureSetup {
    /** The parameters of the feature above that the activity depends on. */
    String[] getScalingNames(IApplMode mode);

    boolean isScalingActive(Physics physics, ParameterContainer container);
}
