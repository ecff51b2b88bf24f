// Stand-in for the host's API: a coefficient-form equation in the model.
package com.zentaria.model.internal;

public class Coeff {
    private final String[] fields;
    private final PrimitiveModelEntity derivedFrom;

    public Coeff(String[] fields, PrimitiveModelEntity derivedFrom) {
        this.fields = fields;
        this.derivedFrom = derivedFrom;
    }

    public String[] getFields() {
        return fields.clone();
    }

    public PrimitiveModelEntity getDerivedFrom() {
        return derivedFrom;
    }
}
