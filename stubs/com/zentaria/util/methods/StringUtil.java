// Stand-in for the host's API: helpers on strings, and the names the model's language reserves.
package com.zentaria.util.methods;

import java.util.Arrays;
import java.util.Set;

public class StringUtil {
    /** Constants and built-in variables. */
    public static final Set<String> RESERVED_NAMES = Set.of("pi", "i", "j", "eps", "inf", "Inf", "NaN", "nan", "t");

    public static boolean contains(String[] array, String s) {
        return Arrays.asList(array).contains(s);
    }

    /** The tag without its trailing number. */
    public static String baseTag(String tag) {
        return tag.replaceAll("[0-9]+$", "");
    }
}
