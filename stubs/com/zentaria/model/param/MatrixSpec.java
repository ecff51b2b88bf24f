// Stand-in for the host's API: a matrix parameter.
package com.zentaria.model.param;

public class MatrixSpec extends ParamSpec {
    public MatrixSpec(int rows, int cols, String descr, String symbol) {
        super(descr, rows, cols);
        setSymbol(symbol);
    }
}
