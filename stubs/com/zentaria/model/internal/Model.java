// Stand-in for the host's API: the model; it records what the plug-in contributes, for the example to print.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Model {
    private final GeomSequence geom;
    private final Map<FrameType, Frame> frames = new EnumMap<>(FrameType.class);
    private final List<String[]> contributions = new ArrayList<>();
    private final CoeffList coeffs = new CoeffList();

    public Model(int sdim) {
        this.geom = new GeomSequence(sdim);
        String[][] names = {{"x", "y", "z"}, {"X", "Y", "Z"}, {"Xg", "Yg", "Zg"}, {"Xm", "Ym", "Zm"}};
        for (FrameType t : FrameType.values()) {
            frames.put(t, new Frame(t.name(), names[t.ordinal()], sdim));
        }
    }

    public GeomSequence getGeom() {
        return geom;
    }

    public CoeffList coeff() {
        return coeffs;
    }

    public Frame getFrame(FrameType type) {
        return frames.get(type);
    }

    /** Notes one contribution: its kind, name and value. */
    public void record(String kind, String name, String value) {
        contributions.add(new String[] {kind, name, value});
    }

    public boolean isDefined(String kind, String name) {
        for (String[] c : contributions) {
            if (c[0].equals(kind) && c[1].equals(name)) {
                return true;
            }
        }
        return false;
    }

    public List<String[]> getContributions() {
        return contributions;
    }

    private final ModelComponent component = new ModelComponent(this);
    private final PhysicsList physics = new PhysicsList(this);
    private final History history = new History();

    public ModelComponent component() {
        return component;
    }

    /** The physics interfaces of the model; each adds itself when it is made. */
    public PhysicsList physics() {
        return physics;
    }

    public History hist() {
        return history;
    }

    /** The model's undo history: whether it records. */
    public static class History {
        private boolean enabled = true;

        public void disable() {
            enabled = false;
        }

        public void enable() {
            enabled = true;
        }
    }
}
