// Stand-in for the host's API: the physics interfaces of the model, and the variables defined for the whole
// model; those listening are told of each interface added.
package com.zentaria.model.internal;

import com.zentaria.applapi.variables.VarData;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.events.LIST_EVENT_TYPES;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.physics.Physics;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public class PhysicsList implements Iterable<Physics> {
    private final EMap<String, Physics> list = new BasicEMap<>();
    private final List<Consumer<ModelEntityListEvent>> listeners = new ArrayList<>();
    private final IVariableData varData;

    public PhysicsList(Model model) {
        this.varData = new VarData(model);
    }

    public void addListener(Consumer<ModelEntityListEvent> listener) {
        listeners.add(listener);
    }

    public void add(Physics physics) {
        list.put(physics.tag(), physics);
        for (Consumer<ModelEntityListEvent> l : listeners) {
            l.accept(new ModelEntityListEvent(LIST_EVENT_TYPES.ADD, physics));
        }
    }

    public Physics get(int index) {
        return list.get(index).getValue();
    }

    public EMap<String, Physics> getList() {
        return list;
    }

    public int index(String tag) {
        return list.indexOfKey(tag);
    }

    public IVariableData getVarData() {
        return varData;
    }

    public Iterator<Physics> iterator() {
        return list.values().iterator();
    }
}
