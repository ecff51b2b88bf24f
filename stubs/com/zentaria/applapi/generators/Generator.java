// Stand-in for the host's API: a part of a feature that the host calls after the user changed one of its parameters.
package com.zentaria.applapi.generators;

import com.zentaria.applapi.ApiInterface;
import com.zentaria.model.param.ParamValue;

public interface Generator {
    void parameterChanged(String name, ParamValue oldValue, ApiInterface api);
}
