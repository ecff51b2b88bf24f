// Stand-in for the host's API: an expression of the model's language, held as text.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.VariableScope;

public class Expression {
    public static final int[] VECTOR_SIZE = {3, 1};
    public static final int[] MATRIX_SIZE = {3, 3};

    private final String text;

    public Expression(String text) {
        this.text = text;
    }

    /** A name in a scope: "scope.name". */
    public Expression(VariableScope scope, String name) {
        this(scope.getName() + "." + name);
    }

    public Expression plus(Expression e) {
        return new Expression(text + "+" + e.operand());
    }

    public Expression minus(Expression e) {
        return new Expression(text + "-" + e.operand());
    }

    public Expression minusConstant(String c) {
        return minus(new Expression(c));
    }

    public Expression times(Expression e) {
        return new Expression(operand() + "*" + e.operand());
    }

    public Expression divide(Expression e) {
        return new Expression(operand() + "/" + e.operand());
    }

    public Expression reciprocal() {
        return new Expression("1/" + operand());
    }

    /** max(this, lower). */
    public Expression atLeast(String lower) {
        return new Expression("max(" + text + "," + lower + ")");
    }

    public Expression applyFunction(String function) {
        return new Expression(function + "(" + text + ")");
    }

    public Expression binaryOp(String op, Expression e) {
        return new Expression(operand() + op + e.operand());
    }

    /** The same expression, taken as a constant. */
    public Expression asConstant() {
        return new Expression(text);
    }

    public ExpressionVariable toVariable() {
        return new ExpressionVariable(text);
    }

    /** The text, in parentheses unless it is a name, a number or a call. */
    private String operand() {
        if (text.matches("[\\w.]+")) {
            return text;
        }
        int depth = 0;
        boolean call = text.matches("[\\w.]+\\(.*\\)");
        for (int i = 0; call && i < text.length() - 1; i++) {
            depth += text.charAt(i) == '(' ? 1 : text.charAt(i) == ')' ? -1 : 0;
            call = depth > 0 || text.charAt(i) != ')';
        }
        return call ? text : "(" + text + ")";
    }

    @Override
    public String toString() {
        return text;
    }
}
