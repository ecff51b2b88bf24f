// Stand-in for the host's API: the coordinate systems of a model, by tag.
package com.zentaria.model.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class CoordSystemList {
    private final Model model;
    private final Map<String, CoordSystem> systems = new LinkedHashMap<>();

    public CoordSystemList(Model model) {
        this.model = model;
    }

    public CoordSystem create(String tag) {
        return systems.computeIfAbsent(tag, t -> new CoordSystem(t, model));
    }

    public CoordSystem get(String tag) {
        return systems.get(tag);
    }

    public String[] tags() {
        return systems.keySet().toArray(new String[0]);
    }
}
