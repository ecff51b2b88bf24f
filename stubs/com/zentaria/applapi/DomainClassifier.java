// Stand-in for the host's API: sorts the entities of a selection.
package com.zentaria.applapi;

import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;

public class DomainClassifier {
    /** For each entity of the selection, whether it is a domain of the model's geometry. */
    public boolean[] classify(Selection selection, Model model, int sdim) {
        boolean[] flags = new boolean[selection.entities().length];
        java.util.Arrays.fill(flags, selection.dimension() == sdim);
        return flags;
    }
}
