// Stand-in for the host's API: array helpers.
package com.zentaria.util.methods;

public class ArrayUtil {
    /** from, from+step, ... up to and with to. */
    public static int[] range(int from, int step, int to) {
        return IntArrays.range(from, step, to);
    }
}
