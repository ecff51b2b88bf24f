// Stand-in for the host's API: takes the parameter specs and defaults of a feature or property.
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ParamValue;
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

    /** A parameter starts at 0 in each entry until a default is set. */
    public void addParameterSpec(String name, ParamSpec spec) {
        target.setSpec(name, spec);
        spec.resolveSymbols(target);
        if (target.getParamValue(name).getValue() == null) {
            int[] dims = spec.getDims(1);
            String[][] zero = new String[dims[0]][dims.length > 1 ? dims[1] : 1];
            for (String[] row : zero) {
                java.util.Arrays.fill(row, "0");
            }
            target.setParamValue(name, zero);
        }
    }

    public void addSpec(String name, ParamSpec spec) {
        addParameterSpec(name, spec);
    }

    public ParamSpec addParam(String name, ParamSpec spec) {
        addParameterSpec(name, spec);
        return spec;
    }

    public ParamSpec add(String name, ParamSpec spec) {
        return addParam(name, spec);
    }

    public ParamSpec declareVector(String name, ParamSpec spec) {
        return addParam(name, spec);
    }

    /** A parameter with the entry's label, symbol, quantity and size. */
    public ParamSpec addVariable(VariableDataBase variable) {
        return addParam(variable.name(), variable.spec());
    }

    /** A text parameter. */
    public ParamSpec addStringParam(String name, String descr) {
        return addParam(name, new ParamSpec(descr, name, null, VariableDataBase.SCALAR));
    }

    public ParamSpec declareProperty(String name, String descr) {
        return addStringParam(name, descr);
    }

    public void setValidValues(String name, String[][] values) {
        target.getSpec(name).setValidValues(values);
    }

    public void setAllowedValues(String name, String[][] values) {
        setValidValues(name, values);
    }

    /** The parameter (each component of it, if perComponent) is in use only while param has one of the values. */
    public void setDependency(String name, String param, String[] values, boolean perComponent) {
        target.setDependency(name, param, values, perComponent);
        if (target.getSpec(name) != null) {
            target.getSpec(name).setShownWhen(param + " in " + java.util.Arrays.toString(values));
        }
    }

    public void addDependency(String name, String param, String[] values, boolean perComponent) {
        setDependency(name, param, values, perComponent);
    }

    /** Parameters shown together; the stand-in shows none. */
    public Group addGroup(String label, String[] names) {
        return new Group();
    }

    public Group group(String label, String[] names) {
        return addGroup(label, names);
    }

    public static class Group {
        public Group show() {
            return this;
        }

        public Group setColumns(int n) {
            return this;
        }

        public Group columns(int n) {
            return this;
        }

        public Group setLabel(String label) {
            return this;
        }

        public Group label(String label) {
            return this;
        }

        public Group asSection() {
            return this;
        }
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

    public void setDefaultValues(String name, String[][] value) {
        setDefaultMatrix(name, value);
    }

    /** A vector default, one entry a row. */
    public void setDefaults(String name, String[] value) {
        setDefaultMatrix(name, ParamValue.column(value));
    }

    public void setDefaultVector(String name, String[] value) {
        setDefaults(name, value);
    }
}
