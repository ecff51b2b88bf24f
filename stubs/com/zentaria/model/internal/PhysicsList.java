// Stand-in for the host's API: the physics interfaces of a model and the variables defined for the whole model.
package com.zentaria.model.internal;

import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.physics.Physics;

import java.util.ArrayList;

public class PhysicsList extends ArrayList<Physics> {
    private final IVariableData varData;

    public PhysicsList(Model model) {
        this.varData = new VarData(model);
    }

    public IVariableData getVarData() {
        return varData;
    }
}
