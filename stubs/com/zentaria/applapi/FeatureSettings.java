// Stand-in for the host's API: settings of a feature under another name (see PropertyDef). The host hands
// settings handlers its settings page under this name too (see SettingsPage), so the calls a handler makes
// on it are declared here; only the host's page carries them out.
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableDataBase;

public interface FeatureSettings extends PropertyDef {
    /** A section of the settings page. */
    class Section {
        public void commit() {
        }
    }

    default void setDefault(String name, String value) {
        throw new UnsupportedOperationException("not a settings page");
    }

    default void setDefaultArray(String name, String[] value) {
        throw new UnsupportedOperationException("not a settings page");
    }

    default void addParameter(VariableDataBase var) {
        throw new UnsupportedOperationException("not a settings page");
    }

    default void addNamedParameter(String name, String descr) {
        throw new UnsupportedOperationException("not a settings page");
    }

    default void setOptions(String name, String[][] options) {
        throw new UnsupportedOperationException("not a settings page");
    }

    default Section addSection(String title, String[] names) {
        throw new UnsupportedOperationException("not a settings page");
    }
}
