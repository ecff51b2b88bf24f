// Stand-in for the host's API: helpers on strings.
package com.zentaria.util.methods;

import java.util.Arrays;

public class StringUtil {
    public static boolean contains(String[] array, String s) {
        return Arrays.asList(array).contains(s);
    }

    /** The tag without its trailing number. */
    public static String baseTag(String tag) {
        return tag.replaceAll("[0-9]+$", "");
    }
}
