// Stand-in for the host's API: a space dimension a feature is defined on.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ISDim;

public class ApplSDim implements ISDim {
    private final int dim;

    public ApplSDim(int dim) {
        this.dim = dim;
    }

    public int getDim() {
        return dim;
    }
}
