// Stand-in for the host's API: the parameters a feature defines; the host calls each hook in turn.
package com.zentaria.applapi;

public interface FeatureSetting {
    void defineParameters(SettingsResolver resolver, ApplContext context);

    void setDefaults(SettingsResolver resolver, ApplContext context);

    void setValidValues(SettingsResolver resolver, ApplContext context);

    void updateParameters(SettingsResolver resolver, ApplContext context);

    void setDependencies(SettingsResolver resolver, ApplContext context);
}
