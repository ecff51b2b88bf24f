// Stand-in for the host's API: the geometry of a model component.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.List;

public class GeomSequence {
    private final int sdim;
    private Model model;
    private final List<String> deformedConfigs = new ArrayList<>();
    private boolean deformed;

    public GeomSequence(int sdim) {
        this.sdim = sdim;
    }

    public GeomSequence(int sdim, Model model) {
        this(sdim);
        this.model = model;
    }

    public int getSdim() {
        return sdim;
    }

    private int[][] upDown = new int[2][0];

    public String tag() {
        return "geom1";
    }

    public Frame getFrame(FrameType type) {
        return model.getFrame(type);
    }

    public Frame getSpatialFrame() {
        return getFrame(FrameType.spatial);
    }

    public Frame getMaterialFrame() {
        return getFrame(FrameType.material);
    }

    public Frame getGeometryFrame() {
        return getFrame(FrameType.geometry);
    }

    public Frame getMeshFrame() {
        return getFrame(FrameType.mesh);
    }

    /** Whether the geometry was built on a moved mesh. */
    public boolean isDeformed() {
        return deformed;
    }

    public List<String> getDeformedConfigs() {
        return deformedConfigs;
    }

    /** For each boundary (numbered from 1), the domain on its up side and on its down side; 0 is outside. */
    public int[][] getUpDown() {
        return upDown;
    }

    public void setUpDown(int[][] upDown) {
        this.upDown = upDown;
    }
}
