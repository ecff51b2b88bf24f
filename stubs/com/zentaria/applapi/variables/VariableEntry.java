// Stand-in for the host's API: a variable defined in the model.
package com.zentaria.applapi.variables;

public class VariableEntry {
    private final String name;

    public VariableEntry(String name) {
        this.name = name;
    }

    /** The name of a component; a scalar has one. */
    public String getName(int[] index) {
        return name;
    }
}
