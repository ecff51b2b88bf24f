// Stand-in for the host's API: helpers on arrays.
package com.zentaria.util.methods;

import java.util.Arrays;

public class ArrayUtil {
    public static Object combine(String[] a, String[] b) {
        String[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
