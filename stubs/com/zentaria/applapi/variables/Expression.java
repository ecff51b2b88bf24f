// Stand-in for the host's API: an expression of the model's language, held as text, scalar or vector; operations build the text.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.VectorShape;

import java.util.function.UnaryOperator;

public class Expression {
    public static final int[] VECTOR_SIZE = {3, 1};
    public static final int[] MATRIX_SIZE = {3, 3};

    protected final String[] entries;
    protected final boolean vector;

    public Expression(String text) {
        this(new String[] {text}, false);
    }

    public Expression(VectorShape shape, String name, String[] entries) {
        this(entries.clone(), true);
    }

    protected Expression(String[] entries, boolean vector) {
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

    @Override
    public String toString() {
        return vector ? "[" + String.join(", ", entries) + "]" : entries[0];
    }
}
