// Stand-in for the host's API: the basis of one index of a tensor; a transformed basis has its matrices, named by it.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.Tensor;
import com.zentaria.model.applapi.SDimType;

public class IndexBasis {
    private final String name;
    private final SDimType type;
    private final boolean transformed;

    protected IndexBasis(String name, SDimType type, boolean transformed) {
        this.name = name;
        this.type = type;
        this.transformed = transformed;
    }

    public SDimType getType() {
        return type;
    }

    public boolean isTransformed() {
        return transformed;
    }

    public boolean isIdentity() {
        return !transformed;
    }

    /** From this basis to the global one. */
    public Tensor getTransformMatrix() {
        return new Tensor("transform(" + name + ")", new IndexBasis[0]);
    }

    /** From this basis to Cartesian components. */
    public Tensor getCartesianMatrix() {
        return new Tensor("cartesian(" + name + ")", new IndexBasis[0]);
    }

    public IndexBasis getGlobalBasis() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IndexBasis && name.equals(((IndexBasis) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
