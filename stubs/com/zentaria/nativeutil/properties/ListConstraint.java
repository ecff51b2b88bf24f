// Stand-in for the host's API: a list of allowed values with their labels.
package com.zentaria.nativeutil.properties;

import java.util.Arrays;

public class ListConstraint extends Constraint {
    private final String[] values;
    private final String[] descriptions;

    public ListConstraint(String[] values, String[] descriptions) {
        this.values = values;
        this.descriptions = descriptions;
    }

    @Override
    public String[] getAllowedValues() {
        return values.clone();
    }

    public String[] getDescriptions() {
        return descriptions.clone();
    }

    public boolean isValid(String s) {
        return Arrays.asList(getAllowedValues()).contains(s);
    }
}
