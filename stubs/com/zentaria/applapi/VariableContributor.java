// Stand-in for the host's API: the variables a feature defines; the host calls this for each entity dimension.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableContributor {
    void addVariables(Appl2Model model, PhysicsApp app, PhysicsFeature feature);
}
