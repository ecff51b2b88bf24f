// Stand-in for the host's API: the model's nodes of variables.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.List;

public class VariableList {
    private final Model model;
    private final List<String> tags = new ArrayList<>();

    public VariableList(Model model) {
        this.model = model;
    }

    public String uniquetag(String prefix) {
        return FrameList.uniquetag(prefix, tags);
    }

    public Expr create(String tag, String geom) {
        tags.add(tag);
        return new Expr(model, tag);
    }
}
