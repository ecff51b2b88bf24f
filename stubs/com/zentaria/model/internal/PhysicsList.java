// Stand-in for the host's API: the physics interfaces of a model and the variables defined for the whole model.
package com.zentaria.model.internal;

import com.zentaria.applapi.variables.VariableData;
import com.zentaria.model.internal.physics.Physics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhysicsList implements Iterable<Physics> {
    private final List<Physics> list = new ArrayList<>();
    private final VariableData varData;

    public PhysicsList(Model model) {
        this.varData = new VariableData(model);
    }

    public void add(Physics physics) {
        list.add(physics);
    }

    public Iterator<Physics> iterator() {
        return list.iterator();
    }

    public VariableData getVarData() {
        return varData;
    }
}
