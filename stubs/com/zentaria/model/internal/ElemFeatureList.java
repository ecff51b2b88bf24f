// Stand-in for the host's API: the geometry entries of an element.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.List;

public class ElemFeatureList {
    private final Model model;
    private final String element;
    private final List<String> tags = new ArrayList<>();

    ElemFeatureList(Model model, String element) {
        this.model = model;
        this.element = element;
    }

    /** The prefix followed by the first number not in use. */
    public String uniquetag(String prefix) {
        int i = 1;
        while (tags.contains(prefix + i)) {
            i++;
        }
        return prefix + i;
    }

    public ElemFeature create(String tag) {
        tags.add(tag);
        return new ElemFeature(model, element + "." + tag);
    }
}
