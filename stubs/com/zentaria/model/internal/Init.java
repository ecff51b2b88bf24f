// Stand-in for the host's API: initial values of model variables on a selection. Those of a named init node are
// recorded as they are set; the others when a feature takes them (attach).
package com.zentaria.model.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class Init extends PropFeature {
    private final Selection selection = new Selection(0);
    private final Map<String, String> values = new LinkedHashMap<>();

    public Init(Model model, String name) {
        super(model, "init", name);
    }

    public Init(Model model) {
        super(model, null, "init");
    }

    public Selection selection() {
        return selection;
    }

    @Override
    public void set(String name, String value) {
        super.set(name, value);
        values.put(name, value);
    }

    public void attach(Selection selection) {
        values.forEach((name, value) -> getModel().record("initial-value", name, value + " on " + selection));
    }
}
