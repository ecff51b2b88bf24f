// Stand-in for the host's API: a square matrix expression, held as the text of its entries row by row.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.VectorShape;

import java.util.ArrayList;
import java.util.List;

public class MatrixExpression extends Expression {
    private final String[][] rows;

    public MatrixExpression(String[][] rows) {
        super(new VectorShape(rows.length * rows.length), null, flat(rows));
        this.rows = rows;
    }

    private static String[] flat(String[][] rows) {
        List<String> all = new ArrayList<>();
        for (String[] row : rows) {
            all.addAll(List.of(row));
        }
        return all.toArray(new String[0]);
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
