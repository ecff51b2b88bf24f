// Stand-in for the host's API: helpers on selections.
package com.zentaria.applapi;

import com.zentaria.model.internal.Selection;

public class SelectionUtil {
    public static void copy(Selection from, Selection to) {
        to.set(from);
    }
}
