// Stand-in for the host's API: an expression of the model's language, held as text.
package com.zentaria.applapi.variables;

public class Expression {
    public static final int[] VECTOR_SIZE = {3, 1};
    public static final int[] MATRIX_SIZE = {3, 3};

    private final String text;

    public Expression(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
