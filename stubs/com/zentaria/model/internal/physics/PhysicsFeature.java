// Stand-in for the host's API: a feature of a physics interface: its parameters and selection.
package com.zentaria.model.internal.physics;

import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.Selection;

public class PhysicsFeature extends ModelEntity {
    private final Selection selection;
    private ApplFeatureBase applFeature;

    public PhysicsFeature(String tag, PrimitiveModelEntity container, Selection selection) {
        super(tag, container);
        this.selection = selection;
    }

    public Selection getSelection() {
        return selection;
    }

    public Selection selection() {
        return selection;
    }

    public String tag() {
        return getTag();
    }

    /** The dimension of the entities the feature is selected on. */
    public int getEdim() {
        return selection.dimension();
    }

    public boolean isActive() {
        return true;
    }

    /** Whether the interface made this feature itself; the example's features are added by the user. */
    public boolean isDefault() {
        return false;
    }

    /** The interface the feature belongs to. */
    public Physics getApplmode() {
        return (Physics) getContainer();
    }

    /** The plug-in class that defines the feature. */
    public ApplFeatureBase getApplfeature() {
        return applFeature;
    }

    public void setApplfeature(ApplFeatureBase applFeature) {
        this.applFeature = applFeature;
    }
}
