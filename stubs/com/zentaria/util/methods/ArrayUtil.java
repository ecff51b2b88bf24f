// Stand-in for the host's API: helpers on arrays.
package com.zentaria.util.methods;

import java.util.Arrays;

public class ArrayUtil {
    public static boolean contains(String[] array, String s) {
        return Arrays.asList(array).contains(s);
    }
}
