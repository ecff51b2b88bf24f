// Stand-in for the host's API: the components of a model, by id.
package com.zentaria.model.simulation.components;

import com.zentaria.model.internal.Model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Repository {
    private final Model model;
    private final Map<String, Component> components = new LinkedHashMap<>();

    public Repository(Model model) {
        this.model = model;
    }

    public void addComponent(Component component) {
        components.put(component.getId(), component);
        model.record("component", component.getId(), "");
        component.addTo(model);
    }

    public Component getComponent(String id) {
        return components.get(id);
    }

    public Iterable<Component> getComponents() {
        return components.values();
    }
}
