// Stand-in for the host's API: a name scope for variables.
package com.zentaria.applapi;

public class VariableScope {
    private final String name;

    public VariableScope(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
