// Stand-in for the host's API: an expression of the model's language, held as text, scalar or vector (one text
// per entry); operations build the text entry by entry, a scalar going with every entry.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.VariableScope;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.util.VectorShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BinaryOperator;
import java.util.function.UnaryOperator;

public class Expression {
    public static final int[] VECTOR_SIZE = {3, 1};
    public static final int[] MATRIX_SIZE = {3, 3};

    private final String[] entries;
    private final boolean vector;

    public Expression(String text) {
        this(new String[] {text}, false);
    }

    public Expression(VectorShape shape, String name, String[] entries) {
        this(entries.clone(), true);
    }

    /** A vector of the given entries. */
    public Expression(SDimInfo sdim, String name, String[] entries) {
        this(entries.clone(), true);
    }

    /** A vector of the entries of a column, row by row. */
    public Expression(SDimInfo sdim, String name, String[][] value) {
        this(flatten(value), true);
    }

    /** A name in a scope: "scope.name". */
    public Expression(VariableScope scope, String name) {
        this(scope.getName() + "." + name);
    }

    private Expression(String[] entries, boolean vector) {
        this.entries = entries;
        this.vector = vector;
    }

    private static String[] flatten(String[][] value) {
        List<String> all = new ArrayList<>();
        for (String[] row : value) {
            all.addAll(Arrays.asList(row));
        }
        return all.toArray(new String[0]);
    }

    /** The text, in parentheses unless it is a name, a number or a call. */
    private static String operand(String text) {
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

    private Expression map(UnaryOperator<String> f) {
        String[] e = new String[entries.length];
        for (int i = 0; i < e.length; i++) {
            e[i] = f.apply(entries[i]);
        }
        return new Expression(e, vector);
    }

    private Expression zip(Expression other, BinaryOperator<String> f) {
        int n = Math.max(entries.length, other.entries.length);
        String[] e = new String[n];
        for (int i = 0; i < n; i++) {
            e[i] = f.apply(entries[entries.length == 1 ? 0 : i], other.entries[other.entries.length == 1 ? 0 : i]);
        }
        return new Expression(e, vector || other.vector);
    }

    public String[] getEntries(int[] index) {
        return entries.clone();
    }

    /** Replaces the entries in place. */
    public void setEntries(String[] e) {
        System.arraycopy(e, 0, entries, 0, entries.length);
    }

    public Expression applyOperator(String operator) {
        return map(e -> operator + "(" + e + ")");
    }

    public Expression applyFunction(String function) {
        return applyOperator(function);
    }

    public Expression unaryOp(String op) {
        return applyOperator(op);
    }

    public Expression binaryOp(String op, Expression other) {
        return zip(other, (a, b) -> operand(a) + op + operand(b));
    }

    public Expression plus(Expression other) {
        return zip(other, (a, b) -> a + "+" + operand(b));
    }

    public Expression minus(Expression other) {
        return zip(other, (a, b) -> a + "-" + operand(b));
    }

    public Expression subtract(Expression other) {
        return minus(other);
    }

    public Expression minusConstant(String c) {
        return minus(new Expression(c));
    }

    public Expression times(Expression other) {
        return binaryOp("*", other);
    }

    public Expression times(String factor) {
        return times(new Expression(factor));
    }

    public Expression multiply(Expression other) {
        return times(other);
    }

    public Expression divide(Expression other) {
        return binaryOp("/", other);
    }

    public Expression reciprocal() {
        return map(e -> "1/" + operand(e));
    }

    public Expression negate() {
        return map(e -> "-" + operand(e));
    }

    /** max(this, lower). */
    public Expression atLeast(String lower) {
        return map(e -> "max(" + e + "," + lower + ")");
    }

    /** The same expression, taken as a constant. */
    public Expression asConstant() {
        return new Expression(entries.clone(), vector);
    }

    public ExpressionVariable toVariable() {
        return new ExpressionVariable(entries);
    }

    public String getText() {
        return toString();
    }

    /** The part at the index; an empty index is the whole expression. */
    public Expression slice(int[] index) {
        return index.length == 0 ? this : new Expression(entries[index[0]]);
    }

    /** The component at the index; the stand-in's expressions have one component, themselves. */
    public Expression component(int[] index) {
        return this;
    }

    @Override
    public String toString() {
        return vector ? "[" + String.join(", ", entries) + "]" : entries[0];
    }
}
