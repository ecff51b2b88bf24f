// Stand-in for the host's API: a coordinate system of a model component; each setting is recorded.
package com.zentaria.model.internal;

import com.zentaria.model.internal.physics.Physics;

import java.util.Arrays;

public class Coordsys {
    private final Model model;
    private final String tag;
    private final String operationId;
    private Physics derivedFrom;

    public Coordsys(Model model, String tag, String operationId) {
        this.model = model;
        this.tag = tag;
        this.operationId = operationId;
    }

    public String getOperationID() {
        return operationId;
    }

    public Physics getDerivedFrom() {
        return derivedFrom;
    }

    public void setDerivedFrom(Physics physics) {
        this.derivedFrom = physics;
        model.record("coordinate-system", tag, "derived from " + physics.tag());
    }

    public void coord(String[] names) {
        model.record("coordinate-system", tag, "coordinates " + Arrays.toString(names));
    }

    /** The variable the system maps. */
    public void map(String[][] value) {
        model.record("coordinate-system", tag, "maps " + Arrays.deepToString(value));
    }
}
