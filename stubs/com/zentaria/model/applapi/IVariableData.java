// Stand-in for the host's API: the variable data of the model's physics interfaces.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.Physics;

public interface IVariableData {
    void resetVariables(Physics physics);

    void updateVariables(Physics physics, boolean[] what);
}
