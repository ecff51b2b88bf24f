// Stand-in for the host's API: a model node with parameters.
package com.zentaria.model.internal;

import com.zentaria.model.param.ParamSpec;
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

    private final Map<String, List<String>> groupsOf = new HashMap<>();
    private final Map<String, Predicate<ModelEntity>> shownWhen = new HashMap<>();

    /** Each member is shown only while one of the groups it is in is shown. */
    public void setGroup(String group, String[] members) {
        for (String m : members) {
            groupsOf.computeIfAbsent(m, k -> new ArrayList<>()).add(group);
        }
    }

    /** The name is shown only while the controlling parameter has one of the values, or none of them when negated. */
    public void setShownWhen(String name, String controller, String[] values, boolean negate) {
        shownWhen.put(name, e -> Arrays.asList(values).contains(e.getString(controller)) != negate);
    }

    /** A parameter, group or variable is active when the entity has it and it is shown. */
    public boolean isActive(String name) {
        boolean has = hasParam(name) || specs.containsKey(name) || shownWhen.containsKey(name)
                || groupsOf.values().stream().anyMatch(g -> g.contains(name));
        return has && isShown(name);
    }

    private boolean isShown(String name) {
        Predicate<ModelEntity> when = shownWhen.get(name);
        List<String> groups = groupsOf.get(name);
        return (when == null || when.test(this)) && (groups == null || groups.stream().anyMatch(this::isShown));
    }

    public String[] getStringArray(String name) {
        return hasParam(name) ? getParamValue(name).getStringArray(getSpec(name)) : null;
    }

    public void set(String name, String value) {
        setParamValue(name, new String[][] {{value}});
    }
}
