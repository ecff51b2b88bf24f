// Stand-in for the host's API: helpers on selections.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Selection;

public class SelectionUtil {
    public static Selection copy(Selection selection) {
        return new Selection(selection.geom(), selection.dimension(), selection.entities());
    }
}
