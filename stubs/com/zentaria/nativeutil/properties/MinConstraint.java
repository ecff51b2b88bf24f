// Stand-in for the host's API: a lower bound on an integer property.
package com.zentaria.nativeutil.properties;

public class MinConstraint extends Constraint {
    private final int min;

    public MinConstraint(int min) {
        this.min = min;
    }
}
