// Stand-in for the host's API: a material property a feature asks for: the input the host adds for it, its default,
// its property group and the resource it is bound to.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;

import java.util.Arrays;

public class MaterialProperty {
    private final VariableDataBase variable;
    private final String[][] defaultValue;
    private String group;
    private ResourceDataBase resource;

    public MaterialProperty(IPhysicalQuantity quantity, ResourceDataBase[] resources) {
        this(quantity, new String[0][0], resources);
    }

    public MaterialProperty(IPhysicalQuantity quantity, String[][] defaultValue, ResourceDataBase[] resources) {
        this(new QuantityVariable(quantity), defaultValue);
    }

    protected MaterialProperty(VariableDataBase variable, String[][] defaultValue) {
        this.variable = variable;
        this.defaultValue = defaultValue;
    }

    public void setPropertyGroup(String group) {
        this.group = group;
    }

    public void setResource(ResourceDataBase resource) {
        this.resource = resource;
    }

    /** The name of the input. */
    public String getName() {
        return variable.matName();
    }

    public ParamSpec getSpec() {
        return variable.spec();
    }

    public String[][] getDefault() {
        return defaultValue;
    }

    @Override
    public String toString() {
        String s = variable.descr();
        s += group != null ? " group=" + group : "";
        s += resource != null ? " resource=" + resource.name() : "";
        return defaultValue.length > 0 ? s + " default=" + Arrays.deepToString(defaultValue) : s;
    }
}
