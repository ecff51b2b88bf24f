// Stand-in for the host's API: the geometry of a model component.
package com.zentaria.model.internal;

import java.util.Map;

public class GeomSequence {
    private final int sdim;
    private Map<FrameType, Frame> frames;

    public GeomSequence(int sdim) {
        this.sdim = sdim;
    }

    public int getSdim() {
        return sdim;
    }

    public void setFrames(Map<FrameType, Frame> frames) {
        this.frames = frames;
    }

    public Frame getFrame(FrameType type) {
        return frames.get(type);
    }
}
