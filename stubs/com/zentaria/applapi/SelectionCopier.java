// Stand-in for the host's API: copies a selection.
package com.zentaria.applapi;

import com.zentaria.model.internal.Selection;

public class SelectionCopier {
    public static void copy(Selection from, Selection to) {
        to.set(from);
    }
}
