// Stand-in for the host's API: the geometry of a model component.
package com.zentaria.model.internal;

public class GeomSequence {
    private final int sdim;

    public GeomSequence(int sdim) {
        this.sdim = sdim;
    }

    public int getSdim() {
        return sdim;
    }
}
