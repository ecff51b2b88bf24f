// Stand-in for the host's API: a vector variable of a field, by its component expressions.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.model.internal.Frame;

public class VectorVariable {
    private final Frame frame;
    private final String[] components;
    private String field;

    public VectorVariable(SDimInfo sdim, Frame frame, String[] components) {
        this.frame = frame;
        this.components = components.clone();
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }

    @Override
    public String toString() {
        return "components=" + String.join(",", components) + " frame=" + frame.tag();
    }
}
