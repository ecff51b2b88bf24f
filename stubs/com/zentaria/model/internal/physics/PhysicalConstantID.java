// Stand-in for the host's API: the physical constants the plug-in names, with their values.
package com.zentaria.model.internal.physics;

public enum PhysicalConstantID {
    UNIVERSAL_GAS_CONSTANT("8.314462618[J/(mol*K)]");

    private final String value;

    PhysicalConstantID(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
