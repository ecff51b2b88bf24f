// Stand-in for the host's API: a model node with properties, such as a study step.
package com.zentaria.model.internal;

import com.zentaria.nativeutil.properties.UnitConverter;

public class PropFeature extends ModelEntity {
    private final Model model;
    private final UnitConverter converter = new UnitConverter();

    public PropFeature(String tag, Model model) {
        super(tag, null);
        this.model = model;
    }

    public Model getModel() {
        return model;
    }

    public void set(String name, String value) {
        setParamValue(name, new String[][] {{value}});
    }

    public UnitConverter getConverter() {
        return converter;
    }
}
