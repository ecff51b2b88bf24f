// Stand-in for the host's API: the components of a model: a physics interface's or feature's component is the one with its tag.
package com.zentaria.model.simulation.components;

import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ComponentManager {
    private final Repository repository;

    public ComponentManager(Model model) {
        this.repository = new Repository(model);
    }

    public Repository getRepository() {
        return repository;
    }

    public Component getComponent(ModelEntity entity) {
        return repository.getComponent(entity.tag());
    }

    /** The subcomponent made for a feature, null when there is none yet. */
    public Component findComponent(PhysicsFeature feature) {
        for (Component c : repository.getComponents()) {
            for (Component sub : c.getSubcomponents()) {
                if (sub.getId().equals(feature.tag())) {
                    return sub;
                }
            }
        }
        return null;
    }
}
