// Stand-in for the host's API: helpers on arrays.
package com.zentaria.util.methods;

import java.util.Arrays;

public class ArrayUtil {
    public static Object combine(String[] a, String[] b) {
        String[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /** from, from+step, ... up to and with to. */
    public static int[] range(int from, int step, int to) {
        return IntArrays.range(from, step, to);
    }
}
