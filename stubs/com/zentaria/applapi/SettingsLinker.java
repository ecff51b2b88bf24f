// Stand-in for the host's API: lays out a feature's settings and links them; the host calls these after SettingsDefiner.
package com.zentaria.applapi;

public interface SettingsLinker {
    void buildPanel(SettingsUi ui, ApplContext context);

    void linkInputs(SettingsUi ui, ApplContext context);
}
