// Stand-in for the host's API: takes the parameter specs and defaults of a feature or property.
package com.zentaria.applapi;

import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.param.ParamSpec;

public class SettingsResolver {
    private final ParameterContainer target;

    public SettingsResolver(ParameterContainer target) {
        this.target = target;
    }

    public void addParameterSpec(String name, ParamSpec spec) {
        target.setSpec(name, spec);
    }

    public void addSpec(String name, ParamSpec spec) {
        addParameterSpec(name, spec);
    }

    public void addParam(String name, ParamSpec spec) {
        addParameterSpec(name, spec);
    }

    public void setDefaultMatrix(String name, String[][] value) {
        target.setParamValue(name, value);
    }

    public void setDefault(String name, String[][] value) {
        setDefaultMatrix(name, value);
    }

    public void addDefault(String name, String[][] value) {
        setDefaultMatrix(name, value);
    }
}
