// Stand-in for the host's API: a feature of a physics interface: its parameters and selection.
package com.zentaria.model.internal.physics;

import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.Selection;

public class PhysicsFeature extends ModelEntity {
    private final Selection selection;
    private String applfeatureID;
    private ApplFeatureBase applfeature;

    public PhysicsFeature(String tag, PrimitiveModelEntity container, Selection selection) {
        super(tag, container);
        this.selection = selection;
        this.applfeatureID = tag;
    }

    public Selection getSelection() {
        return selection;
    }

    public Selection selection() {
        return selection;
    }

    /** The kind of the feature (its tag unless the host sets one). */
    public String getApplfeatureID() {
        return applfeatureID;
    }

    public void setApplfeatureID(String id) {
        this.applfeatureID = id;
    }

    /** The plug-in object of the feature, if the host has set one. */
    public ApplFeatureBase getApplfeature() {
        return applfeature;
    }

    public void setApplfeature(ApplFeatureBase applfeature) {
        this.applfeature = applfeature;
    }

    /** The physics interface that holds the feature. */
    public Physics getApplmode() {
        PrimitiveModelEntity e = getContainer();
        while (!(e instanceof Physics)) {
            e = e.getContainer();
        }
        return (Physics) e;
    }

    public Model getModel() {
        return getApplmode().getModel();
    }
}
