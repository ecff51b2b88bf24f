// Stand-in for the host's API: the host's standard parameters of a feature.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.SettingsResolver;

public class StdFeatureSettings implements FeatureSetting {
    public void defineParameters(SettingsResolver resolver, ApplContext context) {
    }

    public void setDefaults(SettingsResolver resolver, ApplContext context) {
    }

    public void setValidValues(SettingsResolver resolver, ApplContext context) {
    }

    public void updateParameters(SettingsResolver resolver, ApplContext context) {
    }

    public void setDependencies(SettingsResolver resolver, ApplContext context) {
    }
}
