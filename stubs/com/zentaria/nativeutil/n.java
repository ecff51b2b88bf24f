// Stand-in for the host's API: a call on an expression text; it gives the text back here.
package com.zentaria.nativeutil;

public class n {
    public static String a(String text) {
        return text;
    }
}
