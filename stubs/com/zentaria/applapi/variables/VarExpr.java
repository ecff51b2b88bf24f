// Stand-in for the host's API: an expression under another name (see Expression).
package com.zentaria.applapi.variables;

public class VarExpr extends Expression {
    /** The size of a vector value. */
    public static final int[] VECTOR_DIMS = VECTOR_SIZE;

    public VarExpr(String text) {
        super(text);
    }
}
