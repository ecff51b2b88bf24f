// Stand-in for the host's API: the base of a property of a physics interface (its settings section).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsProp;

public abstract class ApplPropertyBase {
    private final String name;

    protected ApplPropertyBase(String name, String descr, ApplContext context) {
        this.name = name;
    }

    /** The property's tag in the interface. */
    public String getName() {
        return name;
    }

    public ModelContributor[] getEquationContributors(PhysicsProp prop, ApplContext context) {
        return new ModelContributor[0];
    }

    public VariableContributor[] getVariableContributors(PhysicsProp prop, ApplContext context) {
        return new VariableContributor[0];
    }

    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[0];
    }

    public FeatureSetting[] getSettingsList() {
        return createSettingsList();
    }
}
