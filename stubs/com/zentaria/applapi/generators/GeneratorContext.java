// Stand-in for the host's API: what a generator gets: the feature, the parameter's old and new values and the interface.
package com.zentaria.applapi.generators;

import com.zentaria.applapi.ApiInterface;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamValue;

public class GeneratorContext {
    private final PhysicsFeature feature;
    private final ParamValue oldValue;
    private final ParamValue newValue;
    private final ApiInterface api;

    public GeneratorContext(PhysicsFeature feature, ParamValue oldValue, ParamValue newValue, ApiInterface api) {
        this.feature = feature;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.api = api;
    }

    public PhysicsFeature feature() {
        return feature;
    }

    public ParamValue oldValue() {
        return oldValue;
    }

    public ParamValue newValue() {
        return newValue;
    }

    public ApiInterface apiInterface() {
        return api;
    }
}
