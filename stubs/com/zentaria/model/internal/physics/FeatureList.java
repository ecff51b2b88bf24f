// Stand-in for the host's API: the child features of a feature; the host makes a new one of a type the feature offers and runs its settings.
package com.zentaria.model.internal.physics;

import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApiInterface;
import com.zentaria.applapi.FeatureSettings;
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

    /** The prefix followed by the first number that makes an unused tag. */
    public String uniquetag(String prefix) {
        int n = 1;
        while (true) {
            String tag = prefix + n;
            if (features.stream().noneMatch(f -> f.tag().equals(tag))) {
                return tag;
            }
            n++;
        }
    }

    public PhysicsFeature create(String tag, String id) {
        PhysicsFeature owner = (PhysicsFeature) getContainer();
        ApiInterface api = (ApiInterface) owner.getApplmode().getApp();
        ApiFeature type = null;
        for (ApiFeature f : ((ApiFeature) owner.getApplfeature()).getFeatures(api)) {
            if (f.applFeatureId().equals(id)) {
                type = f;
            }
        }
        int dim = type.spaceDims(api, api.getSDimMax())[0];
        PhysicsFeature feature = new PhysicsFeature(tag, this, new Selection(owner.getApplmode().getGeom(), dim));
        feature.setApplfeatureID(id);
        feature.setApplfeature(type);
        features.add(feature);
        FeatureSettings.apply(type.getHandlers(), feature, api);
        return feature;
    }
}
