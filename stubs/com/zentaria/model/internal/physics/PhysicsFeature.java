// Stand-in for the host's API: a feature of a physics interface: its parameters and selection.
package com.zentaria.model.internal.physics;

import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.Selection;

public class PhysicsFeature extends ModelEntity {
    private final Selection selection;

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
}
