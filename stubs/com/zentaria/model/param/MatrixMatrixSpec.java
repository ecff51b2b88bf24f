// Stand-in for the host's API: a matrix of matrices.
package com.zentaria.model.param;

public class MatrixMatrixSpec extends ParamSpec {
    public MatrixMatrixSpec(int rows, int cols, int innerRows, int innerCols, String descr) {
        super(descr, rows, cols, innerRows, innerCols);
    }
}
