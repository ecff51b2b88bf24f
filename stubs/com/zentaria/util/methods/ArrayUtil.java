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

    /** from, from+step, ... up to and with to. */
    public static int[] range(int from, int step, int to) {
        return IntArrays.range(from, step, to);
    }

    /** The arrays one after the other, in an array of their type. */
    public static Object concat(Object[][] arrays) {
        int n = 0;
        for (Object[] a : arrays) {
            n += a.length;
        }
        Object[] c = (Object[]) java.lang.reflect.Array.newInstance(arrays.getClass().getComponentType().getComponentType(), n);
        int k = 0;
        for (Object[] a : arrays) {
            System.arraycopy(a, 0, c, k, a.length);
            k += a.length;
        }
        return c;
    }

    /** The entries that are not empty. */
    public static String[] removeEmpty(String[] a) {
        return Arrays.stream(a).filter(s -> s != null && !s.isEmpty()).toArray(String[]::new);
    }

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
