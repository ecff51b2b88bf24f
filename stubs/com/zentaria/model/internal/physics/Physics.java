// Stand-in for the host's API: a physics interface in the model: its type, dependent variables and properties.
package com.zentaria.model.internal.physics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class Physics extends ModelEntity {
    private final String type;
    private final Model model;
    private final Map<String, PhysicsField> fields = new LinkedHashMap<>();
    private final Map<String, PhysicsProp> props = new LinkedHashMap<>();
    private ApplContext app;
    private final PhysicsFeatureList features = new PhysicsFeatureList();
    private String geom;
    private boolean constraints = true;
    private LocalSelection selection;

    public Physics(String tag, String type, Model model) {
        super(tag, null);
        this.type = type;
        this.model = model;
        model.physics().add(this);
    }

    /** The prefix of the names the interface defines. */
    public String scopeDot() {
        return tag() + ".";
    }

    public String shortScopeDot() {
        return scopeDot();
    }

    public String getType() {
        return type;
    }

    public PhysicsFeature feature(String tag) {
        for (PhysicsFeature f : features) {
            if (f.tag().equals(tag)) {
                return f;
            }
        }
        return null;
    }

    /** The dependent variable of the given quantity; the stand-in's fields are all dimensionless. */
    public PhysicsField field(String quantity) {
        return fields.values().iterator().next();
    }

    public Model getModel() {
        return model;
    }

    public GeomSequence getGeom() {
        return model.getGeom();
    }

    public ApplContext getApp() {
        return app;
    }

    public void setApp(ApplContext app) {
        this.app = app;
    }

    public void addField(String tag, PhysicsField field) {
        fields.put(tag, field);
    }

    public Map<String, PhysicsField> getFields() {
        return fields;
    }

    /** The named property, null when the interface has none. */
    public PhysicsProp prop(String name) {
        return props.get(name);
    }

    public PhysicsProp addProp(String name) {
        return props.computeIfAbsent(name, n -> new PhysicsProp(n, this));
    }

    /** The tags of the interface's properties. */
    public PhysicsProp.Tags prop() {
        return () -> props.keySet().toArray(new String[0]);
    }

    public String tag() {
        return getTag();
    }

    /** The interface type. */
    public String getApplmodeID() {
        return type;
    }

    /** The tag of the interface's geometry. */
    public String geom() {
        return geom != null ? geom : model.getGeom().tag();
    }

    public void setGeom(String geom) {
        this.geom = geom;
    }

    public boolean isActive() {
        return true;
    }

    public Model getParentModel() {
        return model;
    }

    public PhysicsFeatureList feature() {
        return features;
    }

    /** The domains the interface is on: every domain of the geometry until the host sets them. */
    public LocalSelection selection() {
        if (selection == null) {
            selection = new LocalSelection(getGeom(), getGeom().getSdim());
            selection.geom(geom());
        }
        return selection;
    }

    public String identifier() {
        return tag();
    }

    public String identifierDot() {
        return tag() + ".";
    }

    public boolean usesConstraints() {
        return constraints;
    }

    public void setConstraints(boolean constraints) {
        this.constraints = constraints;
    }
}
