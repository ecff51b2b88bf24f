// Stand-in for the host's API: the physics interfaces of a model and the names of their variables.
package com.zentaria.model.internal;

import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.physics.Physics;

import java.util.ArrayList;

public class PhysicsList extends ArrayList<Physics> {
    public IVariableData getVarData() {
        return new VarData();
    }
}
