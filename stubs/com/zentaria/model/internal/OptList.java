// Stand-in for the host's API: a list of model features of one kind; each feature made and each value set is recorded.
package com.zentaria.model.internal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class OptList {
    private final Model model;
    private final String kind;
    private final String prefix;
    private final Set<String> tags = new HashSet<>();

    /** Names of the features are prefix + tag. */
    public OptList(Model model, String kind, String prefix) {
        this.model = model;
        this.kind = kind;
        this.prefix = prefix;
    }

    /** The first of start1, start2, ... not yet used. */
    public String uniquetag(String start) {
        int i = 1;
        while (tags.contains(start + i)) {
            i++;
        }
        return start + i;
    }

    public OptFeature create(String tag) {
        tags.add(tag);
        return new OptFeature(model, kind, prefix + tag);
    }

    public PropFeature create(String tag, String type) {
        tags.add(tag);
        model.record(kind, prefix + tag, type);
        return new PropFeature(model, kind, prefix + tag);
    }

    public Constr create(String tag, String[] args) {
        tags.add(tag);
        model.record(kind, prefix + tag, Arrays.toString(args));
        return new Constr(model, kind, prefix + tag);
    }
}
