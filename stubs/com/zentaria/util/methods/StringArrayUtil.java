// Stand-in for the host's API: helpers on string arrays.
package com.zentaria.util.methods;

import java.util.Arrays;
import java.util.Locale;

public class StringArrayUtil {
    public static boolean contains(String[] array, String s) {
        return ArrayUtil.contains(array, s);
    }

    public static int indexOf(String[] array, String s) {
        return ArrayUtil.indexOf(array, s);
    }

    /** The prefix followed by each entry. */
    public static String[] concatEach(String prefix, String[] array) {
        return Arrays.stream(array).map(a -> prefix + a).toArray(String[]::new);
    }

    public static String[] toUpperCase(String[] array) {
        return Arrays.stream(array).map(a -> a.toUpperCase(Locale.ENGLISH)).toArray(String[]::new);
    }

    /** Puts the prefix in front of each entry, in place. */
    public static void addPrefix(String prefix, String[] array) {
        for (int i = 0; i < array.length; i++) {
            array[i] = prefix + array[i];
        }
    }

    public static String[] toStrings(int[] values) {
        return Arrays.stream(values).mapToObj(String::valueOf).toArray(String[]::new);
    }
}
