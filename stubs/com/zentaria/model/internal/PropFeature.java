// Stand-in for the host's API: a model node with properties, such as an objective or a study step; on a node
// of a kind, each value set is recorded as "kind name.property value".
package com.zentaria.model.internal;

import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.Arrays;

public class PropFeature extends ModelEntity {
    private final Model model;
    private final String kind;

    public PropFeature(Model model, String kind, String name) {
        super(name, null);
        this.model = model;
        this.kind = kind;
    }

    public PropFeature(String tag, Model model) {
        this(model, null, tag);
    }

    public Model getModel() {
        return model;
    }

    /** The stand-in does not keep the feature a node comes from. */
    public void setDerivedFrom(PhysicsFeature feature) {
    }

    public void set(String property, String value) {
        setParamValue(property, new String[][] {{value}});
        if (kind != null) {
            model.record(kind, getTag() + "." + property, value);
        }
    }

    public void set(String property, String[] value) {
        set(property, Arrays.toString(value));
    }
}
