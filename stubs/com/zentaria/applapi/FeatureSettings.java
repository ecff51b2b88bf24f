// Stand-in for the host's API: the settings of a feature or property as its settings handlers see them (see SetupComponent).
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ModelEntity;

public class FeatureSettings extends SetupComponent {
    public FeatureSettings(ModelEntity entity) {
        super(entity);
    }

    /** The host runs each step of the handlers in turn on a new feature or property. */
    public static void apply(SettingsHandler[] handlers, ModelEntity entity, ApplApi app) {
        FeatureSettings s = new FeatureSettings(entity);
        for (SettingsHandler h : handlers) {
            h.onCreate(s, app);
        }
        for (SettingsHandler h : handlers) {
            h.defineParameters(s, app);
        }
        for (SettingsHandler h : handlers) {
            h.defineOptions(s, app);
        }
        for (SettingsHandler h : handlers) {
            h.setDefaults(s, app);
        }
        for (SettingsHandler h : handlers) {
            h.createSettingsPage(s, app);
        }
    }

    public Group addSection(String name, String[] members) {
        return createGroup(name, members).asSection();
    }

    public void addParameter(VariableDataBase variable) {
        addVariable(variable);
    }

    public void addNamedParameter(String name, String descr) {
        addParameter(name, descr);
    }
}
