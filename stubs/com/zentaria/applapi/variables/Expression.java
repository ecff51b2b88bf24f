// Stand-in for the host's API: an expression of the model's language, held as text, scalar or vector; operations build the text.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.util.VectorShape;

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

    private Expression(String[] entries, boolean vector) {
        this.entries = entries;
        this.vector = vector;
    }

    private Expression map(UnaryOperator<String> f) {
        String[] e = new String[entries.length];
        for (int i = 0; i < e.length; i++) {
            e[i] = f.apply(entries[i]);
        }
        return new Expression(e, vector);
    }

    public String[] getEntries(int[] index) {
        return entries.clone();
    }

    public Expression applyOperator(String operator) {
        return map(e -> operator + "(" + e + ")");
    }

    public Expression subtract(Expression other) {
        String[] e = new String[entries.length];
        for (int i = 0; i < e.length; i++) {
            e[i] = entries[i] + "-(" + other.entries[other.entries.length == 1 ? 0 : i] + ")";
        }
        return new Expression(e, vector);
    }

    public Expression times(String factor) {
        return map(e -> "(" + e + ")*(" + factor + ")");
    }

    public Expression negate() {
        return map(e -> "-(" + e + ")");
    }

    /** A vector of the given entries. */
    public Expression(SDimInfo sdim, String name, String[] entries) {
        this(entries.clone(), true);
    }

    /** A vector of the entries of a column, row by row. */
    public Expression(SDimInfo sdim, String name, String[][] value) {
        this(flatten(value), true);
    }

    private static String[] flatten(String[][] value) {
        java.util.List<String> all = new java.util.ArrayList<>();
        for (String[] row : value) {
            all.addAll(java.util.Arrays.asList(row));
        }
        return all.toArray(new String[0]);
    }

    /** Replaces the entries in place. */
    public void setEntries(String[] e) {
        System.arraycopy(e, 0, entries, 0, entries.length);
    }

    public Expression applyFunction(String function) {
        return applyOperator(function);
    }

    public Expression minus(Expression other) {
        return subtract(other);
    }

    public Expression times(Expression other) {
        return binaryOp("*", other);
    }

    public Expression multiply(Expression other) {
        return times(other);
    }

    /** Entry by entry (a scalar on either side goes with every entry). */
    public Expression binaryOp(String op, Expression other) {
        int n = Math.max(entries.length, other.entries.length);
        String[] e = new String[n];
        for (int i = 0; i < n; i++) {
            e[i] = "(" + entries[entries.length == 1 ? 0 : i] + ")" + op + "(" + other.entries[other.entries.length == 1 ? 0 : i] + ")";
        }
        return new Expression(e, vector || other.vector);
    }

    public Expression unaryOp(String op) {
        return map(e -> op + "(" + e + ")");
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
