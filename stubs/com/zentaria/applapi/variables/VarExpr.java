// Stand-in for the host's API: an expression under another name (see Expr).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.SDimInfo;

public class VarExpr extends Expr {
    public VarExpr(String text) {
        super(text);
    }

    public VarExpr(SDimInfo sdim, String name, String[] entries) {
        super(sdim, name, entries);
    }
}
