// Stand-in for the host's API: the model; it records what the plug-in contributes, for the example to print.
package com.zentaria.model.internal;

import com.zentaria.model.simulation.components.ComponentManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Model {
    private final GeomSequence geom;
    private final Map<FrameType, Frame> frames = new EnumMap<>(FrameType.class);
    private final List<String[]> contributions = new ArrayList<>();
    private final CoeffList coeffs = new CoeffList();
    private ModelOpt opt;
    private final PhysicsList physics = new PhysicsList(this);
    private final ElemList elems = new ElemList(this);
    private final ComponentManager components = new ComponentManager(this);
    private final History history = new History();
    private final CoordSystemList coordSystems = new CoordSystemList(this);

    public Model(int sdim) {
        this.geom = new GeomSequence(sdim);
        String[][] names = {{"x", "y", "z"}, {"X", "Y", "Z"}, {"Xg", "Yg", "Zg"}, {"Xm", "Ym", "Zm"}};
        for (FrameType t : FrameType.values()) {
            frames.put(t, new Frame(t.name(), names[t.ordinal()], sdim));
        }
        geom.setFrames(frames);
    }

    public GeomSequence getGeom() {
        return geom;
    }

    public CoeffList coeff() {
        return coeffs;
    }

    /** The geometry of the given tag; a model here has one. */
    public GeomSequence geom(String tag) {
        return geom;
    }

    public ModelOpt opt() {
        if (opt == null) {
            opt = new ModelOpt(this);
        }
        return opt;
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

    /** The physics interfaces of the model; each adds itself when it is made. */
    public PhysicsList physics() {
        return physics;
    }

    public ElemList elem() {
        return elems;
    }

    public ComponentManager componentManager() {
        return components;
    }

    public History hist() {
        return history;
    }

    public CoordSystemList coordSystem() {
        return coordSystems;
    }

    public CoordSystem coordSystem(String tag) {
        return coordSystems.get(tag);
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
