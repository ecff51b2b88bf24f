// Stand-in for the host's API: the user's texts.
package com.zentaria.util.methods;

public class FlLocale {
    /** The text of a key; the stand-in has no translations, so the key itself. */
    public static String getString(String key) {
        return key;
    }
}
