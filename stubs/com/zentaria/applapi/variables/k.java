// Stand-in for the host's API: a variable expression under another name (see VariableExpr).
package com.zentaria.applapi.variables;

public class k extends VariableExpr {
    public k(String text) {
        super(text);
    }

    public k(Object unused, String name) {
        super(unused, name);
    }
}
