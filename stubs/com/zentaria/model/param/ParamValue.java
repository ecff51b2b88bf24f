// Stand-in for the host's API: the value of a parameter, a matrix of strings.
package com.zentaria.model.param;

import java.util.ArrayList;
import java.util.List;

public class ParamValue {
    private final String[][] value;

    public ParamValue(String[][] value) {
        this.value = value;
    }

    /** A column: one entry a row. */
    public static String[][] column(String[] entries) {
        String[][] c = new String[entries.length][];
        for (int i = 0; i < entries.length; i++) {
            c[i] = new String[] {entries[i]};
        }
        return c;
    }

    public String[][] getValue() {
        return value;
    }

    /** The value as a matrix of the given size: a single entry is that times the identity. */
    public String[][] getMatrix(int[] size) {
        if (value.length == 1 && value[0].length == 1) {
            String[][] m = new String[size[0]][size[1]];
            for (int i = 0; i < size[0]; i++) {
                for (int j = 0; j < size[1]; j++) {
                    m[i][j] = i == j ? value[0][0] : "0";
                }
            }
            return m;
        }
        return value;
    }

    public String getString() {
        return value[0][0];
    }

    public int getInt() {
        return Integer.parseInt(getString().trim());
    }

    /** All entries row by row. */
    public String[] getStringArray(ParamSpec spec) {
        List<String> all = new ArrayList<>();
        for (String[] row : value) {
            for (String s : row) {
                all.add(s);
            }
        }
        return all.toArray(new String[0]);
    }
}
