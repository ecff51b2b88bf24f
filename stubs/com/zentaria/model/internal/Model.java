// Stand-in for the host's API: the model; it records what the plug-in contributes, for the example to print.
package com.zentaria.model.internal;

import com.zentaria.model.simulation.components.ComponentManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Model {
    private final GeomSequence geom;
    private final Map<FrameType, Frame> frames = new EnumMap<>(FrameType.class);
    private final List<String[]> contributions = new ArrayList<>();
    private final CoeffList coeffs = new CoeffList();
    private ModelOpt opt;
    private final ElemList elems = new ElemList(this);
    private final ComponentManager components = new ComponentManager(this);
    private final History history = new History();
    private final CoordSystemList coordSystems = new CoordSystemList(this);
    private final FrameList frameList = new FrameList(this);
    private final PhysicsList physicsList = new PhysicsList(this);
    private final VariableList variableList = new VariableList(this);
    private final ModelEventManager events = new ModelEventManager();
    private final ModelComponent component = new ModelComponent(this);
    private StudyFeature study;
    private boolean savePoint;

    public Model(int sdim) {
        this.geom = new GeomSequence(sdim, this);
        String[][] names = {{"x", "y", "z"}, {"X", "Y", "Z"}, {"Xg", "Yg", "Zg"}, {"Xm", "Ym", "Zm"}};
        for (FrameType t : FrameType.values()) {
            frames.put(t, frameList.add(new Frame(t.name(), names[t.ordinal()], sdim, this)));
        }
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

    /** The frame that has the role of the given type. */
    public Frame getFrame(FrameType type) {
        return frames.get(type);
    }

    public void setFrame(FrameType type, Frame frame) {
        frames.put(type, frame);
    }

    /**
     * A geometry with no moving frame yet: the material frame, with the spatial coordinate names,
     * holds every role and the other frames go.
     */
    public void shareFrames(String[] coords) {
        Frame shared = frames.get(FrameType.material);
        shared.coord(coords);
        for (FrameType t : FrameType.values()) {
            if (frames.get(t) != shared) {
                frameList.remove(frames.get(t).tag());
                frames.put(t, shared);
            }
        }
    }

    /** Each frame and each frame feature, by "frame tag" and "frame-feature tag/feature". */
    public Map<String, String> describeFrames() {
        Map<String, String> d = new LinkedHashMap<>();
        for (Frame f : frameList) {
            d.put("frame " + f.tag(), f.describe());
            for (FrameFeature ff : f.sshape()) {
                d.put("frame-feature " + f.tag() + "/" + ff.tag(), ff.toString());
            }
        }
        return d;
    }

    public FrameList frame() {
        return frameList;
    }

    public PhysicsList physics() {
        return physicsList;
    }

    public VariableList variable() {
        return variableList;
    }

    public ModelEventManager getModelEventManager() {
        return events;
    }

    public MeshSequence mesh(String tag) {
        return new MeshSequence(geom);
    }

    public boolean isSavePoint() {
        return savePoint;
    }

    public StudyFeature getStudy() {
        return study;
    }

    public void setStudy(StudyFeature study) {
        this.study = study;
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

    public ElemList elem() {
        return elems;
    }

    public ComponentManager componentManager() {
        return components;
    }

    public ModelComponent component() {
        return component;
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
