// Stand-in for the host's API: the child features of a feature.
package com.zentaria.model.internal.physics;

import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.Selection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeatureList extends PrimitiveModelEntity implements Iterable<PhysicsFeature> {
    private final List<PhysicsFeature> features = new ArrayList<>();

    public FeatureList(PhysicsFeature parent) {
        super("feature", parent);
    }

    /** A child on the parent's selection. */
    public PhysicsFeature create(String tag) {
        Selection sel = ((PhysicsFeature) getContainer()).selection();
        PhysicsFeature child = new PhysicsFeature(tag, this, new Selection(sel.dimension(), sel.entities()));
        features.add(child);
        return child;
    }

    @Override
    public Iterator<PhysicsFeature> iterator() {
        return features.iterator();
    }
}
