// Stand-in for the host's API: builds expressions of one dependent variable: its value through an operator, negated, its test function.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.VectorShape;

public class VariableHelper {
    private final String variable;
    private final String[] components;
    private final boolean vector;

    /** The variable's full name, its components and whether its shape is a vector. */
    public VariableHelper(String variable, String[] components, boolean vector) {
        this.variable = variable;
        this.components = components.clone();
        this.vector = vector;
    }

    public String getVariable() {
        return variable;
    }

    public boolean isVector() {
        return vector;
    }

    public String getComponent(int[] index) {
        return components[index[0]];
    }

    private Expression of(String[] entries) {
        return vector || entries.length > 1 ? new Expression(new VectorShape(entries.length), null, entries) : new Expression(entries[0]);
    }

    /** The variable with the operator applied. */
    public Expression applyOperator(String operator) {
        String[] e = new String[components.length];
        for (int i = 0; i < e.length; i++) {
            e[i] = operator + "(" + components[i] + ")";
        }
        return of(e);
    }

    public Expression value(Expression e) {
        return e;
    }

    public Expression negatedValue(Expression e) {
        return e.negate();
    }

    /** The test function of the variable. */
    public Expression getTest() {
        String[] e = new String[components.length];
        for (int i = 0; i < e.length; i++) {
            e[i] = "test(" + components[i] + ")";
        }
        return of(e);
    }
}
