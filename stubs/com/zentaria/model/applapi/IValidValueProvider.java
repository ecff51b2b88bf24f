// Stand-in for the host's API: gives the values a parameter may take and their descriptions.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.ParameterContainer;

public interface IValidValueProvider extends Cloneable {
    IValidValueProvider clone();

    String[] getValidValues(ParameterContainer pc);

    String[] getValidValueDescrs(ParameterContainer pc);
}
