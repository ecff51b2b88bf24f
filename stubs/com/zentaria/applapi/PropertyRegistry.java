// Stand-in for the host's API: takes the properties, defaults and dependencies of a feature.
package com.zentaria.applapi;

import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.param.BooleanSpec;

public class PropertyRegistry extends SettingsResolver {
    public PropertyRegistry(ParameterContainer target) {
        super(target);
    }

    /** A text property. */
    public void addProperty(String name, String descr) {
        addParameter(name, descr);
    }

    /** A check box, off until set. */
    public void addBooleanProperty(String name, BooleanSpec spec) {
        addParameterSpec(name, spec);
        setDefault(name, "0");
    }

    public void addDependency(String name, String on, String[] values, boolean negate) {
        setDependency(name, on, values, negate);
    }
}
