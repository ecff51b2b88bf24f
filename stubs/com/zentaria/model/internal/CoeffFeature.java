// Stand-in for the host's API: a coefficient-form equation on some dependent variables; its coefficients are recorded in the model.
package com.zentaria.model.internal;


import java.util.Arrays;

public class CoeffFeature extends ModelEntity {
    private final Model model;
    private final String[] fields;
    private final Selection selection = new Selection(0);

    public CoeffFeature(Model model, String[] fields) {
        super("coeff", null);
        this.model = model;
        this.fields = fields;
    }

    public String[] getFields() {
        return fields.clone();
    }

    public Selection selection() {
        return selection;
    }

    public void set(String name, String[][] value) {
        setParamValue(name, value);
        model.record("coefficient", name, Arrays.deepToString(value));
    }

    public void set(String name, String[] value) {
        set(name, new String[][] {value});
    }
}
