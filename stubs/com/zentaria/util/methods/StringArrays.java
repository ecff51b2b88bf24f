// Stand-in for the host's API: helpers on string arrays.
package com.zentaria.util.methods;

import java.util.Arrays;

public class StringArrays {
    public static boolean contains(String[] a, String s) {
        return Arrays.asList(a).contains(s);
    }

    public static String[] copy(String[] a) {
        return a.clone();
    }
}
