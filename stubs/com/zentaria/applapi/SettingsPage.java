// Stand-in for the host's API: the settings page the host hands to SettingsHandlers; it takes their
// parameters, defaults and options into the feature.
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ParameterContainer;

public class SettingsPage extends SettingsResolver implements FeatureSettings {
    public SettingsPage(ParameterContainer target) {
        super(target);
    }

    /** The handlers as the host runs them: onCreate and defineParameters, setDefaults, defineOptions, createSettingsPage. */
    public static FeatureSetting[] of(SettingsHandler[] handlers, ApplContext context) {
        FeatureSetting[] list = new FeatureSetting[handlers.length];
        for (int i = 0; i < handlers.length; i++) {
            SettingsHandler h = handlers[i];
            ApplApi app = (ApplApi) context;
            list[i] = new FeatureSetting() {
                public void defineParameters(SettingsResolver r, ApplContext c) {
                    h.onCreate(new SettingsPage(r.target()), app);
                    h.defineParameters(new SettingsPage(r.target()), app);
                }

                public void setDefaults(SettingsResolver r, ApplContext c) {
                    h.setDefaults(new SettingsPage(r.target()), app);
                }

                public void setValidValues(SettingsResolver r, ApplContext c) {
                    h.defineOptions(new SettingsPage(r.target()), app);
                }

                public void updateParameters(SettingsResolver r, ApplContext c) {
                    h.createSettingsPage(new SettingsPage(r.target()), app);
                }

                public void setDependencies(SettingsResolver r, ApplContext c) {
                }
            };
        }
        return list;
    }

    @Override
    public void addParameter(VariableDataBase var) {
        addParameterSpec(var.name(), var.spec());
    }

    @Override
    public void addNamedParameter(String name, String descr) {
        addParameter(name, descr);
    }

    /** A column vector. */
    @Override
    public void setDefaultArray(String name, String[] value) {
        String[][] column = new String[value.length][];
        for (int i = 0; i < value.length; i++) {
            column[i] = new String[] {value[i]};
        }
        setDefaultMatrix(name, column);
    }

    /** The valid values (first row) and their labels (second row). */
    @Override
    public void setOptions(String name, String[][] options) {
        getSpec(name).setValidValues(options[0]);
    }

    @Override
    public Section addSection(String title, String[] names) {
        return new Section();
    }
}
