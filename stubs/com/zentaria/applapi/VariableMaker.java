// Stand-in for the host's API: a maker that defines variables.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableMaker extends ModelMaker {
    void makeVariables(Appl2Model model, ApplContext context, PhysicsFeature feature);
}
