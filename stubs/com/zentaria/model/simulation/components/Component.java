// Stand-in for the host's API: a component of a component network: parameters, variables, subcomponents and models.
package com.zentaria.model.simulation.components;

import com.zentaria.model.internal.Model;

import java.util.ArrayList;
import java.util.List;

/** What is added is recorded, under the component's path, once the component is in the model's repository. */
public class Component {
    private final String id;
    private final String type;
    private final List<ComponentVar> vars = new ArrayList<>();
    private final List<Component> subcomponents = new ArrayList<>();
    private final List<ComponentModel> models = new ArrayList<>();
    private final List<String[]> pending = new ArrayList<>();
    private String path;
    private Model model;

    public Component(String id, boolean library) {
        this(id, "", library);
    }

    public Component(String id, String type, boolean library) {
        this.id = id;
        this.type = type;
        this.path = id;
    }

    public String getId() {
        return id;
    }

    /** Records now, or once the component is in the repository; the name is relative to the component. */
    void note(String kind, String name, String value) {
        if (model != null) {
            model.record(kind, path + name, value);
        } else {
            pending.add(new String[] {kind, name, value});
        }
    }

    void addTo(Model model) {
        this.model = model;
        for (String[] p : pending) {
            model.record(p[0], path + p[1], p[2]);
        }
        pending.clear();
        for (Component sub : subcomponents) {
            sub.addTo(model);
        }
    }

    public void addParam(ComponentParam param) {
        note("component-parameter", "." + param.getName(), param.getValue());
    }

    public void addVar(ComponentVar var) {
        vars.add(var);
        note("component-variable", "." + var.getTag(), var.toString());
    }

    public ComponentVar getVar(InstContext context, String tag) {
        for (ComponentVar v : vars) {
            if (v.getTag().equals(tag)) {
                return v;
            }
        }
        return null;
    }

    public void addSubcomponent(Component sub) {
        subcomponents.add(sub);
        sub.path = path + "." + sub.id;
        note("subcomponent", "." + sub.id, sub.type);
        if (model != null) {
            sub.addTo(model);
        }
    }

    public List<Component> getSubcomponents() {
        return subcomponents;
    }

    public void addModel(ComponentModel m) {
        models.add(m);
        note("component-model", "", m.getTag().isEmpty() ? "default" : m.getTag());
    }

    /** The model of the given tag. */
    public ComponentModel getModel(InstContext context, String tag) {
        for (ComponentModel m : models) {
            if (m.getTag().equals(tag)) {
                return m;
            }
        }
        return null;
    }
}
