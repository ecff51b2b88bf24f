// Stand-in for the host's API: takes the parameter specs and defaults of a feature or property.
package com.zentaria.applapi;

import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ScalarSpec;

public class SettingsResolver {
    private final ParameterContainer target;

    public SettingsResolver(ParameterContainer target) {
        this.target = target;
    }

    ParameterContainer target() {
        return target;
    }

    public ParamSpec getSpec(String name) {
        return target.getSpec(name);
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
        if (target.getSpec(name) != null) {
            target.getSpec(name).setDefault(value);
        }
    }

    public void setDefault(String name, String value) {
        setDefaultMatrix(name, new String[][] {{value}});
    }

    public void put(String name, ParamSpec spec) {
        addParameterSpec(name, spec);
    }

    public void put(String name, String[][] value) {
        setDefaultMatrix(name, value);
    }

    /** A text parameter. */
    public ParamSpec addParameter(String name, String descr) {
        ParamSpec spec = new ScalarSpec(descr);
        addParameterSpec(name, spec);
        return spec;
    }

    public void setValidValueProviders(String name, IValidValueProvider[] providers) {
        target.getSpec(name).setValidValues(providers[0].getValidValues(target));
    }

    /** The parameter is shown only while another one has one of the given values. */
    public void setDependency(String name, String on, String[] values, boolean negate) {
        target.getSpec(name).setShownWhen(on + (negate ? " not in " : " in ") + java.util.Arrays.toString(values));
    }

    /** Ties the entries of a feature parameter to a vector of "1"/"0" flags. */
    public void setActiveFlags(String name, String flagName) {
        ((PhysicsFeature) target).setActiveFlags(name, flagName);
    }

    public void setDefault(String name, String[][] value) {
        setDefaultMatrix(name, value);
    }

    public void addDefault(String name, String[][] value) {
        setDefaultMatrix(name, value);
    }
}
