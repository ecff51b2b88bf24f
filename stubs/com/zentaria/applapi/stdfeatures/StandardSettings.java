// Stand-in for the host's API: the host's standard settings of a feature: whether it constrains, on by default.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.SettingsHandler;

public class StandardSettings implements SettingsHandler {
    /** The stand-in's name for the setting. */
    public static final String CONSTRAINED = "constrained";

    public void onCreate(FeatureSettings settings, ApplApi app) {
    }

    public void setDefaults(FeatureSettings settings, ApplApi app) {
        settings.setDefault(CONSTRAINED, "1");
    }

    public void createSettingsPage(FeatureSettings settings, ApplApi app) {
    }

    public void defineParameters(FeatureSettings settings, ApplApi app) {
        settings.addNamedParameter(CONSTRAINED, "Use_constraint");
    }

    public void defineOptions(FeatureSettings settings, ApplApi app) {
        settings.setOptions(CONSTRAINED, new String[][] {{"1", "0"}, {"On", "Off"}});
    }
}
