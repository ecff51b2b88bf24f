// Stand-in for the host's API: a vector variable with one name a component, taken from a source, as a field's variable.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.SDimInfo;

public class VectorVariable extends Expression {
    private final Object source;
    private String field;

    public VectorVariable(SDimInfo sdim, Object source, String[] names) {
        super(column(names));
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }
}
