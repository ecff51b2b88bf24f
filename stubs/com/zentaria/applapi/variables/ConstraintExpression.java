// Stand-in for the host's API: the expression of a constraint.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.VectorShape;

public class ConstraintExpression extends Expression {
    public ConstraintExpression(String text) {
        super(text);
    }

    public ConstraintExpression(VectorShape shape, String name, String[] entries) {
        super(shape, name, entries);
    }
}
