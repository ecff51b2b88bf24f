// Stand-in for the host's API: a selection, empty at first, on the entities of one dimension of a geometry.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;

public class SimpleSelection extends Selection {
    public SimpleSelection(Model model, String geom, int dimension) {
        super(dimension);
    }
}
