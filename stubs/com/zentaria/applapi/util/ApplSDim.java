// Stand-in for the host's API: a space dimension a feature is defined on.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ISDim;

public class ApplSDim implements ISDim {
    public ApplSDim(int dim) {
    }
}
