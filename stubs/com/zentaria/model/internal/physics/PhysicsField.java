// Stand-in for the host's API: a dependent variable of a physics interface and its components.
package com.zentaria.model.internal.physics;

public class PhysicsField {
    private final String field;
    private final String[] component;

    public PhysicsField(String field, String[] component) {
        this.field = field;
        this.component = component;
    }

    public String field() {
        return field;
    }

    public String getField() {
        return field;
    }

    public String[] component() {
        return component.clone();
    }
}
