// Stand-in for the host's API: the settings of a feature or property as its settings handlers see them (see SetupComponent).
// The host runs the handlers on a new feature or property, or turns them into the feature's settings list.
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

    /** The handlers as settings of the feature's list: onCreate and defineParameters, defineOptions, setDefaults, createSettingsPage. */
    public static FeatureSetting[] of(SettingsHandler[] handlers, ApplContext context) {
        FeatureSetting[] list = new FeatureSetting[handlers.length];
        for (int i = 0; i < handlers.length; i++) {
            SettingsHandler h = handlers[i];
            ApplApi app = (ApplApi) context;
            list[i] = new FeatureSetting() {
                public void defineParameters(SettingsResolver r, ApplContext c) {
                    h.onCreate(new FeatureSettings((ModelEntity) r.target()), app);
                    h.defineParameters(new FeatureSettings((ModelEntity) r.target()), app);
                }

                public void setDefaults(SettingsResolver r, ApplContext c) {
                    h.setDefaults(new FeatureSettings((ModelEntity) r.target()), app);
                }

                public void setValidValues(SettingsResolver r, ApplContext c) {
                    h.defineOptions(new FeatureSettings((ModelEntity) r.target()), app);
                }

                public void updateParameters(SettingsResolver r, ApplContext c) {
                    h.createSettingsPage(new FeatureSettings((ModelEntity) r.target()), app);
                }

                public void setDependencies(SettingsResolver r, ApplContext c) {
                }
            };
        }
        return list;
    }

    /** The valid values (first row) and their labels (second row). */
    public void setOptions(String name, String[][] options) {
        getSpec(name).setValidValues(options[0]);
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
