// Stand-in for the host's API: a pointwise constraint on some variables, with its features.
package com.zentaria.model.internal;

public class Constr extends PropFeature {
    private final OptList features;

    public Constr(Model model, String kind, String name) {
        super(model, kind, name);
        features = new OptList(model, kind, name + ".");
    }

    public OptList feature() {
        return features;
    }
}
