// Stand-in for the host's API: settings of a variable name (parameter aa), with its default.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.ResourceDataBase;

public class VariableNamePropertyDef implements bf {
    private final String descr;
    private final String def;

    public VariableNamePropertyDef(String descr, String descr2, String def, ResourceDataBase res, boolean flag) {
        this.descr = descr;
        this.def = def;
    }

    @Override
    public void addProperties(PropertyBuilder props, ApplMode mode) {
        props.addParameter(VariableDB.ApiRes.aa.name(), descr);
    }

    @Override
    public void setDefaults(PropertyBuilder props, ApplMode mode) {
        props.setDefault(VariableDB.ApiRes.aa.name(), def);
    }
}
