// Stand-in for the host's API: integer array helpers.
package com.zentaria.util.methods;

import java.util.stream.IntStream;

public class IntArrays {
    /** from, from+step, ... up to and with to. */
    public static int[] range(int from, int step, int to) {
        return IntStream.iterate(from, x -> x <= to, x -> x + step).toArray();
    }
}
