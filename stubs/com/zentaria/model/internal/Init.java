// Stand-in for the host's API: the initial values of the model.
package com.zentaria.model.internal;

public class Init {
    private final Model model;
    private final Selection selection = new Selection(0);

    public Init(Model model) {
        this.model = model;
    }

    public Selection selection() {
        return selection;
    }

    public void set(String name, String value) {
        model.record("init", name, value);
    }
}
