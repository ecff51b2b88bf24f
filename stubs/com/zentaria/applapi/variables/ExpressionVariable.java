// Stand-in for the host's API: the expression of a variable.
package com.zentaria.applapi.variables;

public class ExpressionVariable extends Expression {
    public ExpressionVariable(String text) {
        super(text);
    }
}
