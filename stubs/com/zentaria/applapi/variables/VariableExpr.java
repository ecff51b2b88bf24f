// Stand-in for the host's API: a variable's name or expression, held as text.
package com.zentaria.applapi.variables;

public class VariableExpr extends Expression {
    public VariableExpr(String text) {
        super(text);
    }

    public VariableExpr(Object unused, String name) {
        super(name);
    }
}
