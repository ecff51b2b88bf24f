// Stand-in for the host's API: an integer property.
package com.zentaria.nativeutil.properties;

public class IntProperty extends Property {
    public IntProperty(String name, String descr, int defaultValue, Constraint constraint) {
        super(name, descr, String.valueOf(defaultValue), constraint);
    }
}
