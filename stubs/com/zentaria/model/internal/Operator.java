// Stand-in for the host's API: an operator of the model over the entities of its selection.
package com.zentaria.model.internal;

public class Operator extends ModelEntity {
    private final Selection selection = new Selection(0);

    public Operator(String tag) {
        super(tag, null);
    }

    public Selection selection() {
        return selection;
    }
}
