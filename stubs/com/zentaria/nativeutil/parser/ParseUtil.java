// Stand-in for the host's API: names in the model's language; a scoped name is the scope and the name.
package com.zentaria.nativeutil.parser;

public class ParseUtil {
    public static String scopedName(String name, String scope) {
        return scope + name;
    }

    public static String c(String name, String scopeDot) {
        return scopedName(name, scopeDot);
    }
}
