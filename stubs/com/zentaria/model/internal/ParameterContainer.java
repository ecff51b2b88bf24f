// Stand-in for the host's API: a holder of named parameters.
package com.zentaria.model.internal;

import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ParamValue;

public interface ParameterContainer {
    ParamValue getParamValue(String name);

    void setParamValue(String name, String[][] value);

    ParamSpec getSpec(String name);

    void setSpec(String name, ParamSpec spec);
}
