// Stand-in for the host's API: an expression under another name (see Expr).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.MatrixSize;
import com.zentaria.applapi.util.SDimInfo;

public class VarExpr extends Expr {
    /** The size of a vector value. */
    public static final int[] VECTOR_DIMS = VECTOR_SIZE;

    public VarExpr(String text) {
        super(text);
    }

    public VarExpr(SDimInfo sdim, String name, String[] entries) {
        super(sdim, name, entries);
    }

    public VarExpr(MatrixSize size, Object scope, String[][] entries) {
        super(entries, null);
    }

    public VarExpr determinant() {
        return new VarExpr(det().toString());
    }

    @Override
    public VarExpr divide(String o) {
        return new VarExpr(super.divide(o).toString());
    }

    @Override
    public VarExpr applyOperator(String operator) {
        return new VarExpr(super.applyOperator(operator).toString());
    }
}
