// Stand-in for the host's API: a variable entry: label, symbol, quantity, size and spec.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;

public interface VariableDataBase {
    int[] SCALAR = {1, 1};

    String name();

    String descr();

    String symbol();

    String matName();

    int[] size();

    int[] dimension();

    String unit();

    IPhysicalQuantity id();

    ParamSpec spec();
}
