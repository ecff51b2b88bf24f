// Stand-in for the host's API: the features of a physics interface, in order.
package com.zentaria.model.internal.physics;

import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;

import java.util.Iterator;

public class PhysicsFeatureList implements Iterable<PhysicsFeature> {
    private final EMap<String, PhysicsFeature> list = new BasicEMap<>();

    public void add(PhysicsFeature feature) {
        list.put(feature.getTag(), feature);
    }

    public EMap<String, PhysicsFeature> getList() {
        return list;
    }

    public int index(String tag) {
        return list.indexOfKey(tag);
    }

    public Iterator<PhysicsFeature> iterator() {
        return list.values().iterator();
    }
}
