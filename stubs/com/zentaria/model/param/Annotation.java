// Stand-in for the host's API: how a setting is shown: the flags set on it, in order.
package com.zentaria.model.param;

import java.util.ArrayList;
import java.util.List;

public class Annotation {
    private final List<String> flags = new ArrayList<>();

    public Annotation hide() {
        flags.add("hidden");
        return this;
    }

    public Annotation compact() {
        flags.add("compact");
        return this;
    }

    /** The flags are in force as they are set. */
    public void apply() {
    }

    @Override
    public String toString() {
        return String.join(" ", flags);
    }
}
