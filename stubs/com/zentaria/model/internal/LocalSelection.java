// Stand-in for the host's API: the selection of a physics interface.
package com.zentaria.model.internal;

public class LocalSelection extends Selection {
    public LocalSelection(GeomSequence geom, int dimension, int... entities) {
        super(geom, dimension, entities);
    }
}
