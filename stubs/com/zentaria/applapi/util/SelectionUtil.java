// Stand-in for the host's API: helpers on selections.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Selection;

public class SelectionUtil {
    public static void copy(Selection from, Selection to) {
        to.set(from);
    }

    /** The entities of the given dimension that belong to the selection. */
    public static Selection atDimension(Selection selection, int dim) {
        return selection.atDimension(dim);
    }

    public static void assign(Selection from, Selection to) {
        to.set(from);
    }

    public static Selection copy(Selection selection) {
        return new Selection(selection.geomSequence(), selection.dimension(), selection.entities());
    }
}
