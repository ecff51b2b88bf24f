// Stand-in for the host's API: a coordinate system of a model; its matrices are named by its tag.
package com.zentaria.model.internal;

public class CoordSystem {
    private final String tag;
    private final Model model;

    public CoordSystem(String tag, Model model) {
        this.tag = tag;
        this.model = model;
    }

    public String tag() {
        return tag;
    }

    public Model getModel() {
        return model;
    }
}
