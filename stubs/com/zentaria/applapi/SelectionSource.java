// Stand-in for the host's API: variables defined on a selection.
package com.zentaria.applapi;

import com.zentaria.model.internal.Selection;

public class SelectionSource {
    private final Selection selection;

    public SelectionSource(String scope, Selection selection) {
        this.selection = selection;
    }

    @Override
    public String toString() {
        return "defined on " + selection;
    }
}
