// Stand-in for the host's API: translated texts; a text here is its own translation.
package com.zentaria.util.methods;

public class FlLocale {
    public static String getString(String key) {
        return key;
    }
}
