// Stand-in for the host's API: builds expressions: identity and rotation matrices, unit vectors and function calls, as text (numbers are worked out).
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.util.classes.DoubleValue;

import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VarExpr;

import java.util.Arrays;
import java.math.BigDecimal;
import java.math.MathContext;

public class ExprUtil {
    /** The identity matrix of the space dimension. */
    public static Expression identity(SDimInfo sdim, boolean full) {
        int n = sdim.getType().getInPlaneInd().length;
        String[][] m = new String[n][n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                m[i][j] = i == j ? "1" : "0";
            }
        }
        return new MatrixExpression(m);
    }

    /** Divides the vector by its length, in place. */
    public static void normalize(Expression v) {
        String[] e = v.getEntries(null);
        String sum = "0";
        for (String x : e) {
            sum = plus(sum, times(x, x));
        }
        Double s = num(sum);
        String length = s != null ? fmt(Math.sqrt(s)) : "sqrt(" + sum + ")";
        for (int i = 0; i < e.length; i++) {
            Double x = num(e[i]);
            e[i] = x != null && s != null ? fmt(x / Math.sqrt(s)) : "(" + e[i] + ")/" + length;
        }
        v.setEntries(e);
    }

    /**
     * The matrix of the rotation by the angle: about the axis in 3D (cos(a) I + sin(a) [axis]x +
     * (1-cos(a)) axis axis^T, the axis of unit length), in the plane in 2D.
     */
    public static Expression rotation(Expression unit, DoubleValue angle, Expression axis) {
        int n = ((MatrixExpression) unit).size();
        String c = fmt(Math.cos(angle.get()));
        String s = fmt(Math.sin(angle.get()));
        String[] a = n == 3 ? axis.getEntries(null) : new String[] {"0", "0", "1"};
        String[][] cross = {{"0", neg(a[2]), a[1]}, {a[2], "0", neg(a[0])}, {neg(a[1]), a[0], "0"}};
        String[][] m = new String[n][n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                m[i][j] = plus(plus(times(c, ((MatrixExpression) unit).get(i, j)), times(s, cross[i][j])),
                        times(plus("1", neg(c)), times(a[i], a[j])));
            }
        }
        return new MatrixExpression(m);
    }

    /** The function applied to the arguments. */
    public static Expression call(String function, Expression[] args) {
        StringBuilder s = new StringBuilder(function).append("(");
        for (int i = 0; i < args.length; i++) {
            s.append(i > 0 ? ", " : "").append(args[i]);
        }
        return new Expression(s.append(")").toString());
    }

    private static Double num(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String fmt(double v) {
        return Math.abs(v) < 1e-12 ? "0" : new BigDecimal(v).round(new MathContext(12)).stripTrailingZeros().toPlainString();
    }

    private static String neg(String a) {
        return times("-1", a);
    }

    private static String times(String a, String b) {
        Double x = num(a);
        Double y = num(b);
        if (x != null && y != null) {
            return fmt(x * y);
        }
        if ((x != null && x == 0) || (y != null && y == 0)) {
            return "0";
        }
        if (x != null && x == 1) {
            return b;
        }
        return y != null && y == 1 ? a : "(" + a + ")*(" + b + ")";
    }

    private static String plus(String a, String b) {
        Double x = num(a);
        Double y = num(b);
        if (x != null && y != null) {
            return fmt(x + y);
        }
        if (x != null && x == 0) {
            return b;
        }
        return y != null && y == 0 ? a : a + "+" + b;
    }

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
