// Stand-in for the host's API: names in the model's language.
package com.zentaria.nativeutil.parser;

public class ParseUtil {
    public static String scopedName(String name, String scope) {
        return scope + name;
    }
}
