// Stand-in for the host's API: a geometry entry of an element, with its settings and selection.
package com.zentaria.model.internal;

public class ElemFeature {
    private final Model model;
    private final String tag;
    private final Selection selection;

    ElemFeature(Model model, String tag) {
        this.model = model;
        this.tag = tag;
        this.selection = new RecordedSelection(model, tag);
    }

    public void set(String name, String value) {
        model.record("element", tag + "." + name, value);
    }

    public Selection selection() {
        return selection;
    }
}
