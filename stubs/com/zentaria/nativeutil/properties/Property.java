// Stand-in for the host's API: a property of a study step: name, label, default and allowed values.
package com.zentaria.nativeutil.properties;

import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.param.Annotation;

public class Property {
    private final String name;
    private final String descr;
    private final String defaultValue;
    private final Constraint constraint;
    private final Annotation annotation = new Annotation();
    private PropFeature feature;

    public Property(String name, String descr, String defaultValue, Constraint constraint) {
        this.name = name;
        this.descr = descr;
        this.defaultValue = defaultValue;
        this.constraint = constraint;
    }

    void bind(PropFeature feature) {
        this.feature = feature;
        if (!feature.hasParam(name)) {
            feature.set(name, defaultValue);
        }
    }

    public String getName() {
        return name;
    }

    public Constraint getConstraint() {
        return constraint;
    }

    /** The feature's value once registered, else the default. */
    public String getString() {
        return feature != null ? feature.getString(name) : defaultValue;
    }

    public Annotation annotate() {
        return annotation;
    }

    @Override
    public String toString() {
        String s = getString() + " " + descr;
        if (constraint != null && constraint.getAllowedValues() != null) {
            s += " values=" + String.join("|", constraint.getAllowedValues());
        }
        return annotation.toString().isEmpty() ? s : s + " " + annotation;
    }
}
