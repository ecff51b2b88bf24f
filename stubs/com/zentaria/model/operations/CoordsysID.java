// Stand-in for the host's API: the kinds of coordinate systems.
package com.zentaria.model.operations;

public enum CoordsysID {
    Scaling;

    public String id() {
        return name();
    }
}
