// Stand-in for the host's API: the user's language; the stand-in shows the keys themselves.
package com.zentaria.util.methods;

public class FlLocale {
    public static String getString(String key) {
        return key;
    }
}
