// Stand-in for the host's API: the properties of a study step; their values are held on its feature.
package com.zentaria.nativeutil.properties;

import com.zentaria.model.internal.PropFeature;

import java.util.ArrayList;
import java.util.List;

public class PropSet {
    private final PropFeature feature;
    private final List<Property> props = new ArrayList<>();

    public PropSet(PropFeature feature) {
        this.feature = feature;
    }

    /** The feature takes the property's default unless it has a value. */
    public void registerProp(Property prop) {
        props.add(prop);
        prop.bind(feature);
    }

    public Property getProperty(String name) {
        for (Property p : props) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    public List<Property> getProperties() {
        return props;
    }
}
