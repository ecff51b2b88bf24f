// Stand-in for the host's API: the frames of a model.
package com.zentaria.model.internal;

public enum FrameType {
    spatial, material, geometry, mesh;

    public Frame getFrame(GeomSequence geom) {
        return geom.getFrame(this);
    }
}
