// Stand-in for the host's API: a feature of a pointwise constraint (see OptFeature).
package com.zentaria.model.internal;

public class ConstrFeature extends PropFeature {
    public ConstrFeature(Model model, String kind, String name) {
        super(model, kind, name);
    }
}
