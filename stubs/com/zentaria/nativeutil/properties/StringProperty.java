// Stand-in for the host's API: a text property.
package com.zentaria.nativeutil.properties;

public class StringProperty extends Property {
    public StringProperty(String name, String descr, String defaultValue) {
        this(name, descr, defaultValue, null);
    }

    public StringProperty(String name, String descr, String defaultValue, Constraint constraint) {
        super(name, descr, defaultValue, constraint);
    }
}
