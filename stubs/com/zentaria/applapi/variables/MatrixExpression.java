// Stand-in for the host's API: a square matrix expression, held as the text of its entries row by row.
package com.zentaria.applapi.variables;

import java.util.ArrayList;
import java.util.List;

public class MatrixExpression extends Expression {
    private final String[][] rows;

    public MatrixExpression(String[][] rows) {
        super(rows);
        this.rows = rows;
    }

    public int size() {
        return rows.length;
    }

    public String get(int i, int j) {
        return rows[i][j];
    }

    @Override
    public String toString() {
        List<String> r = new ArrayList<>();
        for (String[] row : rows) {
            r.add("[" + String.join(", ", row) + "]");
        }
        return "[" + String.join(", ", r) + "]";
    }
}
