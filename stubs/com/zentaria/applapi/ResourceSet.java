// Stand-in for the host's API: the resources (settings) a maker adds to a feature. The stand-in holds no licence, so a
// value that needs one is refused once it is chosen.
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.Arrays;

public class ResourceSet {
    private final ModelEntity target;
    private final Model model;

    public ResourceSet(ModelEntity target, Model model) {
        this.target = target;
        this.model = model;
    }

    /** The variable is on while the resource has one of the values. */
    public void addVariable(String name, String resource, String[] values, boolean flag) {
        target.setShownWhen(name, resource, values);
        model.record("setting", name, "on when " + resource + " is " + String.join("|", values));
    }

    /** The value used unless one is given. */
    public void setDefault(String name, String value) {
        if (!target.hasParam(name)) {
            target.setParamValue(name, new String[][] {{value}});
        }
    }

    public ParamSpec describe(String name, String descr) {
        ParamSpec spec = new ParamSpec(descr, name, null, VariableDataBase.SCALAR);
        target.setSpec(name, spec);
        return spec;
    }

    /** Row one holds the values, row two their labels. */
    public void setAllowedValues(String name, String[][] values) {
        target.getSpec(name).setValidValues(values);
    }

    /** The value needs one of the licences: refused when it is the one chosen. */
    public void requireLicense(String name, String value, LicenseType[] licenses) {
        if (value.equals(target.getString(name))) {
            throw new FlException(name + "=" + value + " needs one of the licences " + Arrays.toString(licenses));
        }
    }
}
