// Stand-in for the host's API: a coordinate frame with its coordinate names.
// A frame holds the roles (spatial, material, geometry, mesh) that the model gives it; one frame can hold several.
package com.zentaria.model.internal;

import com.zentaria.model.internal.physics.Physics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Frame {
    private final String tag;
    private String[] coord;
    private final int sdim;
    private Model model;
    private int sorder = 1;
    private final FrameFeatureList sshape = new FrameFeatureList();
    private final List<Physics> physics = new ArrayList<>();

    public Frame(String tag, String[] coord, int sdim) {
        this.tag = tag;
        this.coord = coord;
        this.sdim = sdim;
    }

    public Frame(String tag, String[] coord, int sdim, Model model) {
        this(tag, coord, sdim);
        this.model = model;
    }

    public String tag() {
        return tag;
    }

    /** All three coordinate names. */
    public String[] coord() {
        return coord.clone();
    }

    public void coord(String[] coord) {
        this.coord = coord.clone();
    }

    /** The coordinate names of the geometry's space dimensions. */
    public String[] inPlaneCoord() {
        return Arrays.copyOf(coord, sdim);
    }

    public int sorder() {
        return sorder;
    }

    public void sorder(int sorder) {
        this.sorder = sorder;
    }

    /** The features that say how the frame moves. */
    public FrameFeatureList sshape() {
        return sshape;
    }

    /** The physics interfaces that use this frame. */
    public List<Physics> getPhysics() {
        return physics;
    }

    /** Variables of the frame, such as dvol, carry this suffix. */
    public String varNameSuffix() {
        return "_" + tag;
    }

    public void spatialFrame() {
        model.setFrame(FrameType.spatial, this);
    }

    public void materialFrame() {
        model.setFrame(FrameType.material, this);
    }

    public void geometryFrame() {
        model.setFrame(FrameType.geometry, this);
    }

    public void meshFrame() {
        model.setFrame(FrameType.mesh, this);
    }

    public boolean isMaterialFrame() {
        return model.getFrame(FrameType.material) == this;
    }

    public boolean isGeometryFrame() {
        return model.getFrame(FrameType.geometry) == this;
    }

    /** The roles the model gives this frame. */
    public List<FrameType> roles() {
        List<FrameType> roles = new ArrayList<>();
        for (FrameType t : FrameType.values()) {
            if (model.getFrame(t) == this) {
                roles.add(t);
            }
        }
        return roles;
    }

    /** The roles, coordinates, shape order and users of the frame. */
    public String describe() {
        List<String> roles = new ArrayList<>();
        roles().forEach(t -> roles.add(t.name()));
        List<String> users = new ArrayList<>();
        physics.forEach(p -> users.add(p.getTag()));
        return "roles=" + String.join(",", roles) + " coords=" + String.join(",", coord) + " sorder=" + sorder
                + (users.isEmpty() ? "" : " physics=" + String.join(",", users));
    }
}
