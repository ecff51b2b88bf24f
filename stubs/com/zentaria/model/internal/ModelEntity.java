// Stand-in for the host's API: a model node with parameters.
package com.zentaria.model.internal;

import com.zentaria.model.param.BooleanSpec;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.nativeutil.properties.UnitConverter;
import com.zentaria.model.param.ParamValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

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

    public UnitConverter getConverter() {
        return new UnitConverter();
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
        setShownWhen(name, on, values);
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

    private final Map<String, List<String>> groupsOf = new HashMap<>();
    private final Map<String, Predicate<ModelEntity>> shownWhen = new HashMap<>();

    /** Each member is shown only while one of the groups it is in is shown. */
    public void setGroup(String group, String[] members) {
        for (String m : members) {
            groupsOf.computeIfAbsent(m, k -> new ArrayList<>()).add(group);
        }
    }

    /** The name is shown only while the controlling parameter has one of the values. */
    public void setShownWhen(String name, String controller, String[] values) {
        setShownWhen(name, controller, values, false);
    }

    /** The name is shown only while the other name is active. */
    public void setShownWhenActive(String name, String other) {
        shownWhen.put(name, e -> e.isActive(other));
    }

    /** The name is shown only while the controlling parameter has one of the values, or none of them when negated. */
    public void setShownWhen(String name, String controller, String[] values, boolean negate) {
        shownWhen.put(name, e -> Arrays.asList(values).contains(e.getString(controller)) != negate);
    }

    /** A parameter, group or variable is active when the entity has it, it is shown and it is no on/off parameter that is off. */
    public boolean isActive(String name) {
        boolean has = hasParam(name) || specs.containsKey(name) || shownWhen.containsKey(name)
                || groupsOf.values().stream().anyMatch(g -> g.contains(name));
        boolean off = specs.get(name) instanceof BooleanSpec && "0".equals(getString(name));
        return has && !off && isShown(name) && isActive(name, 0);
    }

    private boolean isShown(String name) {
        Predicate<ModelEntity> when = shownWhen.get(name);
        List<String> groups = groupsOf.get(name);
        return (when == null || when.test(this)) && (groups == null || groups.stream().anyMatch(this::isShown));
    }

    public void setDependency(String name, String param, String[] values, boolean perComponent) {
        dependencies.put(name, new Object[] {param, values, perComponent});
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

    public void set(String name, String value) {
        setParamValue(name, new String[][] {{value}});
    }
}
