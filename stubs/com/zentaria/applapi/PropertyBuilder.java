// Stand-in for the host's API: takes the parameters, defaults, dependencies and sections a feature's settings define.
// One type under three names, PropertyBuilder <- Validator <- v, with every member here; the host hands a v.
package com.zentaria.applapi;

import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ParamValue;
import com.zentaria.model.param.VectorSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertyBuilder {
    private final PhysicsFeature feature;
    private final Map<String, String[][]> valueLists = new HashMap<>();
    private final Map<String, IValidValueProvider[]> providers = new HashMap<>();
    private final Map<String, List<String>> sections = new LinkedHashMap<>();

    public PropertyBuilder(PhysicsFeature feature) {
        this.feature = feature;
    }

    public PhysicsFeature getFeature() {
        return feature;
    }

    /** Defines a parameter; it starts empty, and a spec with no symbol takes the parameter's name. */
    public ParamSpec a(String name, ParamSpec spec) {
        if (spec.getSymbol() == null) {
            spec.setSymbol(name);
        }
        feature.setSpec(name, spec);
        if (!feature.hasParam(name)) {
            feature.setParamValue(name, new String[][] {{""}});
        }
        return spec;
    }

    public ParamSpec a(String name, String descr) {
        return a(name, new ParamSpec(descr, name, null, new int[] {1, 1}));
    }

    public ParamSpec addParameter(String name, String descr) {
        return a(name, descr);
    }

    public void addVectorParameter(String name, VectorSpec spec) {
        a(name, spec);
    }

    public void c(String name, String value) {
        feature.setParamValue(name, new String[][] {{value}});
    }

    public void setDefault(String name, String value) {
        c(name, value);
    }

    /** A column vector. */
    public void b(String name, String[] values) {
        feature.setParamValue(name, ParamValue.column(values));
    }

    public void setDefaultVector(String name, String[] values) {
        b(name, values);
    }

    /** Parameter name is active only while parameter on has one of the values. */
    public void a(String name, String on, String[] values, boolean flag) {
        feature.setDependency(name, on, values);
    }

    public void setValidValueProviders(String name, IValidValueProvider[] list) {
        providers.put(name, list);
    }

    public void setValueList(String name, String[][] list) {
        valueLists.put(name, list);
    }

    public String[][] getValueList(String name) {
        return valueLists.get(name);
    }

    /** A section of the settings with its parameters. */
    public at a(String section, String[] names) {
        sections.put(section, new ArrayList<>(Arrays.asList(names)));
        return new at();
    }

    public at entry(String section, String[] names) {
        return a(section, names);
    }

    public void b(String section, String name) {
        sections.computeIfAbsent(section, s -> new ArrayList<>()).add(name);
    }
}
