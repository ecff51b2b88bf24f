// Stand-in for the host's API: a mesh of the model's geometry.
package com.zentaria.model.internal;

public class MeshSequence {
    private final GeomSequence geom;

    public MeshSequence(GeomSequence geom) {
        this.geom = geom;
    }

    public GeomSequence getGeom() {
        return geom;
    }
}
