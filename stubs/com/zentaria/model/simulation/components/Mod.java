// Stand-in for the host's API: parameter overrides of a component instance.
package com.zentaria.model.simulation.components;

import java.util.LinkedHashMap;
import java.util.Map;

public class Mod {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void add(String name, String value) {
        values.put(name, value);
    }

    public int size() {
        return values.size();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
