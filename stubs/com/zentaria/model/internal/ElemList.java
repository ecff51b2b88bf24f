// Stand-in for the host's API: the model's elements; each setting made on one is recorded.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.List;

public class ElemList {
    private final Model model;
    private final List<String> tags = new ArrayList<>();

    public ElemList(Model model) {
        this.model = model;
    }

    /** The prefix followed by the first number not in use. */
    public String uniquetag(String prefix) {
        int i = 1;
        while (tags.contains(prefix + i)) {
            i++;
        }
        return prefix + i;
    }

    public Element create(String tag, String type) {
        tags.add(tag);
        model.record("element", tag, type);
        return new Element(model, tag);
    }
}
