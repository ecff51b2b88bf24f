// Stand-in for the host's API: a coupling operator of the model; each value set is recorded.
package com.zentaria.model.internal;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class Cpl extends PropFeature {
    private final Selection selection = new Selection(0);
    private PhysicsFeature feature;

    public Cpl(Model model, String name) {
        super(model, "operator", name);
    }

    public Selection selection() {
        return selection;
    }

    public void setFeature(PhysicsFeature feature) {
        this.feature = feature;
    }
}
