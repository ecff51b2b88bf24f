// Stand-in for the host's API: a part of a feature that adds shape variables and side differences on boundaries; the host calls each hook.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface BoundaryContributor {
    void addShapeVariables(Appl2Model model, ApplModeInfo info, PhysicsFeature feature);

    void addDifferenceAssignments(Appl2Model model, ApplModeInfo info, PhysicsFeature feature);
}
