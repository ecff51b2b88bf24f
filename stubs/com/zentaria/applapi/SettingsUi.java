// Stand-in for the host's API: the settings panel of a feature: inputs, choices, groups and when each is shown.
// Values, specs and conditions are held on the feature; groups and conditions are recorded.
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;

public class SettingsUi {
    private final PhysicsFeature feature;
    private final Model model;

    public SettingsUi(PhysicsFeature feature, Model model) {
        this.feature = feature;
        this.model = model;
    }

    /** The feature's input of that name, null when it has none. */
    public ParamSpec findInput(String name) {
        return feature.getSpec(name);
    }

    public boolean hasInput(String name) {
        return findInput(name) != null;
    }

    public void addSelection(String name, String descr) {
        feature.setSpec(name, new ParamSpec(descr, name, null, VariableDataBase.SCALAR));
    }

    /** Row one holds the choices, row two their labels. */
    public void setChoices(String name, String[][] choices) {
        feature.getSpec(name).setValidValues(choices);
    }

    /** The value used unless one is given. */
    public void setDefault(String name, String value) {
        if (!feature.hasParam(name)) {
            feature.setParamValue(name, new String[][] {{value}});
        }
    }

    public Group addGroup(String name, String[] members) {
        feature.setGroup(name, members);
        model.record("setting", name, "group " + String.join(",", members));
        return new Group(name);
    }

    /** The target is shown only while the controller has one of the values. */
    public void showWhen(String target, String controller, String[] values, boolean flag) {
        feature.setShownWhen(target, controller, values);
        model.record("setting", target, "shown when " + controller + " is " + String.join("|", values));
    }

    /** The target is shown only while the named setting is active. */
    public void showWhenActive(ApplContext context, String target, String name, String[] panels, boolean flag) {
        feature.setShownWhenActive(target, name);
        model.record("setting", target, "shown when " + name + " is active");
    }

    /** A group of inputs; how it is laid out is recorded. */
    public class Group {
        private final String name;

        Group(String name) {
            this.name = name;
        }

        public Group asCardPanel() {
            model.record("setting", name, "card panel");
            return this;
        }

        public Group asSection() {
            model.record("setting", name, "section");
            return this;
        }
    }
}
