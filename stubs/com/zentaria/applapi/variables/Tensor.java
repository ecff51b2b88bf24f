// Stand-in for the host's API: a vector or tensor value, held as text, with the basis of each of its indices.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.IndexBasis;

import java.util.Arrays;

public class Tensor {
    private final String text;
    private IndexBasis[] indices;

    public Tensor(String text, IndexBasis[] indices) {
        this.text = text;
        this.indices = indices.clone();
    }

    public String getText() {
        return text;
    }

    public IndexBasis[] getIndices() {
        return indices.clone();
    }

    public Tensor setIndices(IndexBasis[] indices) {
        this.indices = indices.clone();
        return this;
    }

    public Tensor copy() {
        return new Tensor(text, indices);
    }

    @Override
    public String toString() {
        return text + " " + Arrays.toString(indices);
    }
}
