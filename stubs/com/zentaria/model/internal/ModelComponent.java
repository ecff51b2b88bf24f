// Stand-in for the host's API: a component of the model, which holds its coordinate systems.
package com.zentaria.model.internal;

public class ModelComponent {
    private final CoordsysList coordSystems;

    public ModelComponent(Model model) {
        this.coordSystems = new CoordsysList(model);
    }

    public CoordsysList coordSystem() {
        return coordSystems;
    }

    public Coordsys coordSystem(String tag) {
        return coordSystems.get(tag);
    }
}
