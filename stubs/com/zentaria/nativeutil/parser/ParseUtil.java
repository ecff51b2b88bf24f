// Stand-in for the host's API: names in the model's language; a scoped name is the scope and the name.
package com.zentaria.nativeutil.parser;

public class ParseUtil {
    public static String scopedName(String name, String scope) {
        return scope + name;
    }

    public static String c(String name, String scopeDot) {
        return scopedName(name, scopeDot);
    }

    private static final java.util.regex.Pattern NAME = java.util.regex.Pattern.compile("(?<![\\w.])([A-Za-z_][\\w.]*)(\\s*\\()?|\\d+(\\.\\d*)?([eE][-+]?\\d+)?");

    /** The names in the expression: variables first, functions second, each once. */
    public static String[][] parseNames(String expression) {
        java.util.Set<String> vars = new java.util.LinkedHashSet<>();
        java.util.Set<String> funcs = new java.util.LinkedHashSet<>();
        java.util.regex.Matcher m = NAME.matcher(expression);
        while (m.find()) {
            if (m.group(1) != null) {
                (m.group(2) != null ? funcs : vars).add(m.group(1));
            }
        }
        return new String[][] {vars.toArray(new String[0]), funcs.toArray(new String[0])};
    }

    /** The expression with functions and variables renamed. */
    public static String replaceNames(String expression, String[] funcs, String[] newFuncs, String[] vars, String[] newVars) {
        StringBuilder s = new StringBuilder();
        java.util.regex.Matcher m = NAME.matcher(expression);
        while (m.find()) {
            String name = m.group(1);
            String[] from = m.group(2) != null ? funcs : vars;
            String[] to = m.group(2) != null ? newFuncs : newVars;
            int k = name == null ? -1 : java.util.Arrays.asList(from).indexOf(name);
            m.appendReplacement(s, java.util.regex.Matcher.quoteReplacement(k < 0 ? m.group() : to[k] + (m.group(2) != null ? m.group(2) : "")));
        }
        return m.appendTail(s).toString();
    }
}
