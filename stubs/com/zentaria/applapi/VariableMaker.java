// Stand-in for the host's API: defines variables of a physics interface or feature; the host calls it once the features are built.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableMaker {
    void makeVariables(Appl2Model api, ApplContext context, PhysicsFeature feature);
}
