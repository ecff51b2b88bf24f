// Stand-in for the host's API: the coordinate systems of a model component.
package com.zentaria.model.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class CoordsysList {
    private final Model model;
    private final Map<String, Coordsys> systems = new LinkedHashMap<>();

    public CoordsysList(Model model) {
        this.model = model;
    }

    public String[] tags() {
        return systems.keySet().toArray(new String[0]);
    }

    public Coordsys get(String tag) {
        return systems.get(tag);
    }

    /** The prefix followed by the first number that makes an unused tag. */
    public String uniquetag(String prefix) {
        int n = 1;
        while (systems.containsKey(prefix + n)) {
            n++;
        }
        return prefix + n;
    }

    /** A coordinate system on the geometry of the given tag. */
    public Coordsys create(String tag, String geom, String operationId) {
        Coordsys c = new Coordsys(model, tag, operationId);
        systems.put(tag, c);
        model.record("coordinate-system", tag, operationId + " on " + geom);
        return c;
    }
}
