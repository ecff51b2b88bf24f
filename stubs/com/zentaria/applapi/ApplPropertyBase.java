// Stand-in for the host's API: the base of a property of a physics interface (its settings section).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsProp;

public abstract class ApplPropertyBase {
    private final String name;
    private final String descr;

    protected ApplPropertyBase(String name, String descr, ApplContext context) {
        this.name = name;
        this.descr = descr;
    }

    public String getName() {
        return name;
    }

    public String getDescr() {
        return descr;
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
