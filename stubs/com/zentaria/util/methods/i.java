// Stand-in for the host's API: string array helpers as the files use them: c tests a variable name, b repeats a value, d joins two arrays.
package com.zentaria.util.methods;

import java.util.Arrays;
import java.util.stream.Stream;

public class i {
    /** A name starts with a letter and has only letters, digits and underscores. */
    public static boolean c(String name) {
        return name.matches("[A-Za-z][A-Za-z0-9_]*");
    }

    public static String[] b(int n, String value) {
        String[] a = new String[n];
        Arrays.fill(a, value);
        return a;
    }

    public static String[] d(String[] first, String[] second) {
        return Stream.concat(Arrays.stream(first), Arrays.stream(second)).toArray(String[]::new);
    }
}
