// Stand-in for the host's API: the selection of a model entity; setting it is recorded.
package com.zentaria.model.internal;

public class RecordedSelection extends Selection {
    private final Model model;
    private final String owner;

    public RecordedSelection(Model model, String owner) {
        super(0);
        this.model = model;
        this.owner = owner;
    }

    @Override
    public void set(Selection other) {
        super.set(other);
        model.record("selection", owner, toString());
    }
}
