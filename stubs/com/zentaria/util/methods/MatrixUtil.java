// Stand-in for the host's API: helpers on string matrices.
package com.zentaria.util.methods;

public class MatrixUtil {
    public static String[] getColumn(String[][] m, int col) {
        String[] c = new String[m.length];
        for (int i = 0; i < m.length; i++) {
            c[i] = m[i][col];
        }
        return c;
    }
}
