// Stand-in for the host's API: takes the parameters, defaults and options of a feature from its SettingsHandlers.
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ParameterContainer;

public class FeatureSettings extends SettingsResolver {
    /** A section of the settings page. */
    public static class Section {
        public void commit() {
        }
    }

    public FeatureSettings(ParameterContainer target) {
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
                    h.onCreate(new FeatureSettings(r.target()), app);
                    h.defineParameters(new FeatureSettings(r.target()), app);
                }

                public void setDefaults(SettingsResolver r, ApplContext c) {
                    h.setDefaults(new FeatureSettings(r.target()), app);
                }

                public void setValidValues(SettingsResolver r, ApplContext c) {
                    h.defineOptions(new FeatureSettings(r.target()), app);
                }

                public void updateParameters(SettingsResolver r, ApplContext c) {
                    h.createSettingsPage(new FeatureSettings(r.target()), app);
                }

                public void setDependencies(SettingsResolver r, ApplContext c) {
                }
            };
        }
        return list;
    }

    public void addParameter(VariableDataBase var) {
        addParameterSpec(var.name(), var.spec());
    }

    public void addNamedParameter(String name, String descr) {
        addParameter(name, descr);
    }

    /** A column vector. */
    public void setDefaultArray(String name, String[] value) {
        String[][] column = new String[value.length][];
        for (int i = 0; i < value.length; i++) {
            column[i] = new String[] {value[i]};
        }
        setDefaultMatrix(name, column);
    }

    /** The valid values (first row) and their labels (second row). */
    public void setOptions(String name, String[][] options) {
        getSpec(name).setValidValues(options[0]);
    }

    public Section addSection(String title, String[] names) {
        return new Section();
    }
}
