// Stand-in for the host's API: helpers that build expressions.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.ExpressionVariable;

public class ExpressionUtil {
    public static Expression[] components(ExpressionVariable v) {
        String[] c = v.getComponents();
        Expression[] e = new Expression[c.length];
        for (int i = 0; i < c.length; i++) {
            e[i] = new Expression(c[i]);
        }
        return e;
    }

    /** name(arg1,arg2,...). */
    public static Expression function(String name, Expression[] args) {
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            a[i] = args[i].toString();
        }
        return new Expression(name + "(" + String.join(",", a) + ")");
    }

    public static Expression coordinates(CoordinateSystem system, boolean scoped) {
        return VarUtil.coordinates(system, scoped);
    }

    /** Divides each entry of the vector by its length. */
    public static void normalize(Expression vector) {
        String norm = "sqrt(" + vector.dot(vector) + ")";
        for (int i = 0; i < vector.names().length; i++) {
            Expression.Component c = vector.component(new int[] {i});
            c.setValue(c.divide(norm).toString());
        }
    }
}
