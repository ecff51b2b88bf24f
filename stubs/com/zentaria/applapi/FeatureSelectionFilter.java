// Stand-in for the host's API: limits a feature's selection to entities next to features with the given field tags.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;

public class FeatureSelectionFilter implements ISelectionFilter {
    public FeatureSelectionFilter(Physics physics, PhysicsFeature feature, String[] fieldTags) {
    }
}
