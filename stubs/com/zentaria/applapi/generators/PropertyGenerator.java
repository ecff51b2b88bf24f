// Stand-in for the host's API: a generator that runs when one named parameter of its feature changes.
package com.zentaria.applapi.generators;

import com.zentaria.applapi.ApiInterface;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamValue;

public abstract class PropertyGenerator implements Generator {
    private final PhysicsFeature feature;
    private final String property;
    private final String name;

    protected PropertyGenerator(PhysicsFeature feature, String property, String name) {
        this.feature = feature;
        this.property = property;
        this.name = name;
    }

    public void parameterChanged(String name, ParamValue oldValue, ApiInterface api) {
        if (name.equals(property)) {
            generate(new GeneratorContext(feature, oldValue, feature.getParamValue(name), api));
        }
    }

    protected abstract void generate(GeneratorContext ctx);
}
