// Stand-in for the host's API: a parameter of a component and its value.
package com.zentaria.model.simulation.components;

public class ComponentParam {
    private final String name;
    private String value;

    public ComponentParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
