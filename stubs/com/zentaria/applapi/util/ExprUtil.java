// Stand-in for the host's API: helpers that make expressions.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VarExpr;

import java.util.Arrays;

public class ExprUtil {
    /** A vector of zeros, one entry for each coordinate name of the space dimension. */
    public static Expr newVector(SDimInfo sdim) {
        String[] zero = new String[sdim.getCoordNames().length];
        Arrays.fill(zero, "0");
        return new Expr(sdim, null, zero);
    }

    /** The value one. */
    public static VarExpr unity(SDimInfo sdim, boolean flag) {
        return new VarExpr("1");
    }

    public static Expr wrap(String text) {
        return new Expr(text);
    }
}
