// Stand-in for the host's API: a model node with parameters.
package com.zentaria.model.internal;

import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ParamValue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ModelEntity extends PrimitiveModelEntity implements ParameterContainer {
    private final Map<String, String[][]> values = new LinkedHashMap<>();
    private final Map<String, ParamSpec> specs = new LinkedHashMap<>();
    private final Map<String, Object[]> dependencies = new LinkedHashMap<>();

    public ModelEntity(String tag, PrimitiveModelEntity container) {
        super(tag, container);
    }

    public ParamValue getParamValue(String name) {
        return new ParamValue(values.get(name));
    }

    public void setParamValue(String name, String[][] value) {
        values.put(name, value);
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

    public void setDependency(String name, String param, String[] values, boolean perComponent) {
        dependencies.put(name, new Object[] {param, values, perComponent});
    }

    public boolean isActive(String name) {
        return isActive(name, 0);
    }

    /** Whether component index of the parameter is in use, by the value its dependency reads. */
    public boolean isActive(String name, int index) {
        Object[] d = dependencies.get(name);
        if (d == null || !hasParam((String) d[0])) {
            return true;
        }
        String[][] v = values.get((String) d[0]);
        String entry = (Boolean) d[2] ? (index < v.length ? v[index][0] : null) : v[0][0];
        return Arrays.asList((String[]) d[1]).contains(entry);
    }
}
