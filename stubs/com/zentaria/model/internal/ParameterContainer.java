// Stand-in for the host's API: a holder of named parameters.
package com.zentaria.model.internal;

import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ParamValue;

public interface ParameterContainer {
    ParamValue getParamValue(String name);

    void setParamValue(String name, String[][] value);

    ParamSpec getSpec(String name);

    void setSpec(String name, ParamSpec spec);

    /** The parameter is in use only while param has one of the values (entry by entry when perComponent). */
    void setDependency(String name, String param, String[] values, boolean perComponent);
}
