// Stand-in for the host's API: a model node with parameters.
package com.zentaria.model.internal;

import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ParamValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ModelEntity extends PrimitiveModelEntity implements ParameterContainer {
    private final Map<String, String[][]> values = new LinkedHashMap<>();
    private final Map<String, ParamSpec> specs = new LinkedHashMap<>();
    private final Map<String, String> dependsOn = new HashMap<>();
    private final Map<String, String[]> activeValues = new HashMap<>();

    public ModelEntity(String tag, PrimitiveModelEntity container) {
        super(tag, container);
    }

    public ParamValue getParamValue(String name) {
        return new ParamValue(values.get(name));
    }

    public void setParamValue(String name, String[][] value) {
        values.put(name, value);
    }

    /** Turns names into the text the user sees; the stand-in shows them as they are. */
    public static class Converter {
        public String toString(String name) {
            return name;
        }
    }

    public Converter getConverter() {
        return new Converter();
    }

    public String getString(String name) {
        return hasParam(name) ? getParamValue(name).getString() : null;
    }

    /** All entries row by row. */
    public String[] getStringArray(String name) {
        return getParamValue(name).getStringArray(null);
    }

    public void set(String name, String[][] value) {
        setParamValue(name, value);
    }

    /** Sets one entry, counted from 1. */
    public void set(String name, int index, String[] value) {
        values.get(name)[index - 1] = value;
    }

    /** Parameter name is active only while parameter on has one of the values. */
    public void setDependency(String name, String on, String[] values) {
        dependsOn.put(name, on);
        activeValues.put(name, values.clone());
    }

    /** A parameter is active when the settings define it and its dependency holds. */
    public boolean isActive(String name) {
        String on = dependsOn.get(name);
        return (getSpec(name) != null || hasParam(name))
                && (on == null || Arrays.asList(activeValues.get(name)).contains(getString(on)));
    }

    public boolean hasParam(String name) {
        return values.containsKey(name);
    }

    public ParamSpec getSpec(String name) {
        return specs.get(name);
    }

    public void setSpec(String name, ParamSpec spec) {
        specs.put(name, spec);
    }

    public Map<String, ParamSpec> getSpecs() {
        return specs;
    }
}
