// Stand-in for the host's API: initial values of variables; recorded when a feature takes them.
package com.zentaria.model.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class Init {
    private final Model model;
    private final Map<String, String> values = new LinkedHashMap<>();

    public Init(Model model) {
        this.model = model;
    }

    public void set(String name, String value) {
        values.put(name, value);
    }

    public void attach(Selection selection) {
        values.forEach((name, value) -> model.record("initial-value", name, value + " on " + selection));
    }
}
