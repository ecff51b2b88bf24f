// Stand-in for the host's API: the coordinate stretching of a perfectly matched layer, written as a call of its inputs.
package com.zentaria.applapi.util.coord;

import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.Expression;

public class PmlCoordUtil {
    public static Expr stretching(Expression E, Expression bI, Expression k, Expr da, Expr dae, Expr Rb, Expr I0, boolean flag) {
        return new Expr("stretching(" + E + ", " + bI + ", " + k + ", " + da + ", " + dae + ", " + Rb + ", " + I0 + ", " + flag + ")");
    }
}
