// Stand-in for the host's API: n Cartesian components, whatever the space dimension of the model.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class CartesianBasis extends IndexBasis {
    public CartesianBasis(int n) {
        super("cartesian" + n, SDimType.ND, false);
    }
}
