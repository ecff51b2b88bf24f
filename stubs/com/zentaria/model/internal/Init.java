// Stand-in for the host's API: initial values of model variables on a selection; each value set is recorded.
package com.zentaria.model.internal;

public class Init extends PropFeature {
    private final Selection selection = new Selection(0);

    public Init(Model model, String name) {
        super(model, "init", name);
    }

    public Selection selection() {
        return selection;
    }
}
