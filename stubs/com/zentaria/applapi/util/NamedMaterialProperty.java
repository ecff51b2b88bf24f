// Stand-in for the host's API: a material property given by its variable, under a named resource.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class NamedMaterialProperty extends MaterialProperty {
    private final ResourceDataBase named;

    public NamedMaterialProperty(VariableDataBase variable, ResourceDataBase named, String[][] defaultValue) {
        super(variable, defaultValue);
        this.named = named;
    }

    @Override
    public String toString() {
        return super.toString() + " named=" + named.name();
    }
}
