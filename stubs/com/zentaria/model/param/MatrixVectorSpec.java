// Stand-in for the host's API: a matrix of vectors.
package com.zentaria.model.param;

public class MatrixVectorSpec extends ParamSpec {
    public MatrixVectorSpec(int rows, int cols, int n, String descr) {
        super(descr, rows, cols, n);
    }
}
