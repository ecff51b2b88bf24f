// Stand-in for the host's API: a feature whose parameters are copied into the model by its sub-features.
package com.zentaria.applapi.feature;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.ApplModeID;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ParamFeature extends ApplFeatureBase implements FeatureSetting {
    /** Each time-derivative parameter and the variable it belongs to. */
    protected final Map<String, String> derivativeVariables = new LinkedHashMap<>();
    private final ApplContext context;

    public ParamFeature(ApplContext context) {
        super(null, context);
        this.context = context;
    }

    public ApplModeID getApplModeID() {
        return context.getApplModeID();
    }

    public SubFeature[] getSubFeatures(PhysicsFeature feature, ApplContext context) {
        return new SubFeature[0];
    }

    /** The names of the parameters the feature defines. */
    public String[] getParamNames() {
        ModelEntity names = new ModelEntity("names", null);
        defineParameters(new SettingsResolver(names), context);
        return names.getSpecs().keySet().toArray(new String[0]);
    }

    @Override
    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[] {this};
    }

    /** Each parameter defaults to "0"; the host's own parameter bk starts empty. */
    public void setDefaults(SettingsResolver resolver, ApplContext context) {
        for (String name : getParamNames()) {
            resolver.setDefault(name, "0");
        }
        resolver.setDefault(VariableDB.ApiRes.bk.name(), "");
    }

    public void setValidValues(SettingsResolver resolver, ApplContext context) {
    }

    public void updateParameters(SettingsResolver resolver, ApplContext context) {
    }

    public void setDependencies(SettingsResolver resolver, ApplContext context) {
    }
}
