// Stand-in for the host's API: helpers on int arrays.
package com.zentaria.util.methods;

public class IntArrays {
    /** start, start+step, ... up to end inclusive. */
    public static int[] range(int start, int step, int end) {
        int n = end < start ? 0 : (end - start) / step + 1;
        int[] r = new int[n];
        for (int i = 0; i < n; i++) {
            r[i] = start + i * step;
        }
        return r;
    }
}
