// Stand-in for the host's API: the parameters and settings page of a feature or property, defined through
// FeatureSettings; the host calls each step in turn.
package com.zentaria.applapi;

public interface SettingsHandler {
    void onCreate(FeatureSettings settings, ApplApi app);

    void setDefaults(FeatureSettings settings, ApplApi app);

    void createSettingsPage(FeatureSettings settings, ApplApi app);

    void defineParameters(FeatureSettings settings, ApplApi app);

    void defineOptions(FeatureSettings settings, ApplApi app);
}
