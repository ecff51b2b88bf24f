// Stand-in for the host's API: helpers on int arrays.
package com.zentaria.util.methods;

import java.util.stream.IntStream;

public class IntArrayUtil {
    /** from, from + step, ... up to and including to. */
    public static int[] range(int from, int step, int to) {
        return IntStream.iterate(from, i -> i <= to, i -> i + step).toArray();
    }
}
