// Stand-in for the host's API: the coordinate systems a feature builds on one entity dimension (see Appl2Model).
package com.zentaria.applapi.util.coord;

import com.zentaria.applapi.Appl2Model;

public class CoordSystems {
    private final Appl2Model model;

    public CoordSystems(Appl2Model model) {
        this.model = model;
    }

    public Appl2Model model() {
        return model;
    }
}
