// Stand-in for the host's API: tensor products, written as text; the result keeps the indices of the first factor.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.Tensor;

public class TensorMath {
    public static Tensor multiply(Tensor a, Tensor b) {
        return new Tensor(a.getText() + "*" + b.getText(), a.getIndices());
    }
}
