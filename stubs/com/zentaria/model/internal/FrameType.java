// Stand-in for the host's API: the frames of a model.
package com.zentaria.model.internal;

public enum FrameType {
    spatial, material, geometry, mesh;

    /** The first role the frame holds. */
    public static FrameType getFrameType(Frame frame) {
        return frame.roles().isEmpty() ? null : frame.roles().get(0);
    }

    public Frame getFrame(GeomSequence geom) {
        return geom.getFrame(this);
    }
}
