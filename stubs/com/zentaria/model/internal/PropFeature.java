// Stand-in for the host's API: a model feature with named values; each value set is recorded as "kind name.property value".
package com.zentaria.model.internal;

import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.Arrays;

public class PropFeature {
    private final Model model;
    private final String kind;
    private final String name;
    private PhysicsFeature derivedFrom;

    public PropFeature(Model model, String kind, String name) {
        this.model = model;
        this.kind = kind;
        this.name = name;
    }

    protected Model getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public void setDerivedFrom(PhysicsFeature feature) {
        this.derivedFrom = feature;
    }

    public PhysicsFeature getDerivedFrom() {
        return derivedFrom;
    }

    public void set(String property, String value) {
        model.record(kind, name + "." + property, value);
    }

    public void set(String property, String[] value) {
        set(property, Arrays.toString(value));
    }
}
