// Stand-in for the host's API: a number.
package com.zentaria.util.classes;

public class DoubleValue {
    private final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    public double get() {
        return value;
    }
}
