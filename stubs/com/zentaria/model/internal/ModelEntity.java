// Stand-in for the host's API: a model node with parameters.
package com.zentaria.model.internal;

import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ParamValue;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModelEntity extends PrimitiveModelEntity implements ParameterContainer {
    private final Map<String, String[][]> values = new LinkedHashMap<>();
    private final Map<String, ParamSpec> specs = new LinkedHashMap<>();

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
