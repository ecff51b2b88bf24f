// Stand-in for the host's API: settings of the shape function (parameter bm); it starts as the provider's first.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.variables.VariableDB;

public class ShapeFunctionPropertyDef implements bf {
    private final ShapeFunctionProvider provider;

    public ShapeFunctionPropertyDef(ShapeFunctionProvider provider, boolean flag1, boolean flag2) {
        this.provider = provider;
    }

    @Override
    public void addProperties(PropertyBuilder props, ApplMode mode) {
        props.addParameter(VariableDB.ApiRes.bm.name(), VariableDB.ApiRes.bm.descr());
    }

    @Override
    public void setDefaults(PropertyBuilder props, ApplMode mode) {
        props.setDefault(VariableDB.ApiRes.bm.name(), provider.getShapeFunctions(props.getFeature())[0].getName());
    }
}
