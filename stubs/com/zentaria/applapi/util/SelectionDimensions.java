// Stand-in for the host's API: helpers on selections.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Selection;

public class SelectionDimensions {
    public static Selection atDimension(Selection selection, int dim) {
        return selection.atDimension(dim);
    }
}
