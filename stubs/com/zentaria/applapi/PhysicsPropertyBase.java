// Stand-in for the host's API: a property of a physics interface, which the host creates and whose settings it runs on the property.
package com.zentaria.applapi;

import com.zentaria.applapi.units.QuantityUnitRule;
import com.zentaria.applapi.units.UnitRule;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.physics.PhysicsProp;

public abstract class PhysicsPropertyBase {
    private final String name;

    protected PhysicsPropertyBase(String name, String descr, IApplMode mode) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[0];
    }

    public FeatureSetting[] getSettingsList() {
        return createSettingsList();
    }

    protected UnitRule[] getUnitSettings(ApplContext context, PhysicsProp prop) {
        return createUnitSettings(context, prop);
    }

    protected QuantityUnitRule[] createUnitSettings(ApplContext context, PhysicsProp prop) {
        return new QuantityUnitRule[0];
    }

    public ModelContributor[] getFeatures(PhysicsProp prop, ApplContext context) {
        return new ModelContributor[0];
    }

    public ApplyListener[] getOutputFeatures(PhysicsProp prop, ApplContext context) {
        return new ApplyListener[0];
    }
}
