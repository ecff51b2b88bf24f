// Stand-in for the host's API: a node of variables in the model; each variable set is recorded.
package com.zentaria.model.internal;

public class Expr extends ModelEntity {
    private final Model model;
    private final Selection selection = new Selection(0);

    public Expr(Model model, String tag) {
        super(tag, null);
        this.model = model;
    }

    public void setDerivedFrom(PrimitiveModelEntity entity) {
    }

    public Selection selection() {
        return selection;
    }

    public void set(String name, String value) {
        model.record("variable", name, value + " on " + selection + " (" + getTag() + ")");
    }
}
