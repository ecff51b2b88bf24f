// Stand-in for the host's API: helpers on arrays.
package com.zentaria.util.methods;

import java.util.Arrays;

public class ArrayUtil {
    public static int indexOf(String[] array, String s) {
        return Arrays.asList(array).indexOf(s);
    }

    public static boolean contains(String[] array, String s) {
        return indexOf(array, s) >= 0;
    }

    public static String join(String[] array) {
        return String.join("", array);
    }

    /** Each entry followed by the suffix. */
    public static String[] appendToAll(String suffix, String[] array) {
        return Arrays.stream(array).map(a -> a + suffix).toArray(String[]::new);
    }
}
