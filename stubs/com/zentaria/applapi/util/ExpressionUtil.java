// Stand-in for the host's API: helpers that build expressions.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.Expression;

public class ExpressionUtil {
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
