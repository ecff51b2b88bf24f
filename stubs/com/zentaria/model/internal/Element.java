// Stand-in for the host's API: an element of the model, with its settings and geometry entries.
package com.zentaria.model.internal;

import java.util.Arrays;

public class Element {
    private final Model model;
    private final String tag;
    private final ElemFeatureList geomdim;
    private PrimitiveModelEntity derivedFrom;

    Element(Model model, String tag) {
        this.model = model;
        this.tag = tag;
        this.geomdim = new ElemFeatureList(model, tag);
    }

    public void setDerivedFrom(PrimitiveModelEntity feature) {
        this.derivedFrom = feature;
    }

    public void set(String name, String value) {
        model.record("element", tag + "." + name, value);
    }

    public void set(String name, String[] value) {
        model.record("element", tag + "." + name, Arrays.toString(value));
    }

    /** The element's geometry entries. */
    public ElemFeatureList geomdim() {
        return geomdim;
    }
}
