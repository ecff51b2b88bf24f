// Stand-in for the host's API: parser helpers; c puts a name in a scope, as the files use it.
package com.zentaria.nativeutil.parser;

public class ParseUtil {
    public static String c(String name, String scopeDot) {
        return scopeDot + name;
    }
}
