// Stand-in for the host's API: defines a feature's settings; the host calls these first, in this order.
package com.zentaria.applapi;

public interface SettingsDefiner {
    void configureUi(SettingsUi ui, ApplContext context);

    void defineChoices(SettingsUi ui, ApplContext context);

    void setDefaults(SettingsUi ui, ApplContext context);
}
