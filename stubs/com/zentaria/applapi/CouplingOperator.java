// Stand-in for the host's API: a coupling operator of the model, with its source selection.
package com.zentaria.applapi;

import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.RecordedSelection;
import com.zentaria.model.internal.Selection;

public class CouplingOperator {
    private final Selection selection;

    public CouplingOperator(Model model, String name) {
        this.selection = new RecordedSelection(model, name);
    }

    public Selection selection() {
        return selection;
    }
}
