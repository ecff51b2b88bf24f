// Stand-in for the host's API: settings of an integration: parameters O, the interface's integration order, and P, "0".
// One type under two names, IntegrationPropertyDef <- m.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.variables.VariableDB;

public class IntegrationPropertyDef implements bf {
    @Override
    public void addProperties(PropertyBuilder props, ApplMode mode) {
        props.addParameter(VariableDB.ApiRes.O.name(), VariableDB.ApiRes.O.descr());
        props.addParameter(VariableDB.ApiRes.P.name(), VariableDB.ApiRes.P.descr());
    }

    @Override
    public void setDefaults(PropertyBuilder props, ApplMode mode) {
        props.setDefault(VariableDB.ApiRes.O.name(), mode.getDiscretizationInfo(null).getIntegrationOrder(null));
        props.setDefault(VariableDB.ApiRes.P.name(), "0");
    }
}
