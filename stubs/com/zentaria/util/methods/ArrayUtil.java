// Stand-in for the host's API: helpers on arrays.
package com.zentaria.util.methods;

import java.lang.reflect.Array;
import java.util.Arrays;

public class ArrayUtil {
    public static Object combine(String[] a, String[] b) {
        String[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /** One array of all the arrays' elements in turn, of their element type. */
    public static Object concat(Object[][] arrays) {
        int n = 0;
        for (Object[] a : arrays) {
            n += a.length;
        }
        Object[] all = (Object[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), n);
        int i = 0;
        for (Object[] a : arrays) {
            System.arraycopy(a, 0, all, i, a.length);
            i += a.length;
        }
        return all;
    }

    public static boolean contains(String[] a, String s) {
        return Arrays.asList(a).contains(s);
    }
}
