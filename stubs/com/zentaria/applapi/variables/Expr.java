// Stand-in for the host's API: an expression under another name (see Expression), with the space dimension of its vectors.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.Scope;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.util.VectorShape;

import java.util.ArrayList;
import java.util.List;

public class Expr extends Expression {
    private final SDimInfo sdim;
    private String name;

    public Expr(String text) {
        super(text);
        this.sdim = null;
    }

    public Expr(SDimInfo sdim, String name, String[] entries) {
        this(column(entries), sdim);
        this.name = name;
    }

    /** A reference to a variable of the scope. */
    public Expr(Scope scope, String name) {
        this(scope.qualify(name));
    }

    protected Expr(String[][] entries, SDimInfo sdim) {
        super(entries);
        this.sdim = sdim;
    }

    public SDimInfo sdim() {
        return sdim;
    }

    public VectorShape shape() {
        return new VectorShape(rows());
    }

    /** An expression of the same size with no text yet. */
    public Expr copyStructure(SDimInfo sdim, VectorShape shape) {
        return new Expr(new String[shape.length()][1], sdim);
    }

    public void setName(String name, Scope scope) {
        this.name = scope.qualify(name);
    }

    public void setComponent(int i, Expr value) {
        entries[i][0] = value.toString();
    }

    public String element(int i) {
        return entries[i][0];
    }

    /** The value as a parameter value: a column for a vector. */
    public String[][] entry(int[] index) {
        String[][] v = new String[rows()][];
        for (int i = 0; i < v.length; i++) {
            v[i] = new String[] {entries[i][0]};
        }
        return v;
    }

    public Expr normalize() {
        List<String> squares = new ArrayList<>();
        for (String[] e : entries) {
            if (!e[0].equals("0")) {
                squares.add("(" + e[0] + ")^2");
            }
        }
        String norm = "sqrt(" + String.join("+", squares) + ")";
        String[][] n = new String[rows()][1];
        for (int i = 0; i < n.length; i++) {
            n[i][0] = entries[i][0].equals("0") ? "0" : "(" + entries[i][0] + ")/" + norm;
        }
        return new Expr(n, sdim);
    }

    public Expr times(Expr factor) {
        String[][] n = new String[rows()][1];
        for (int i = 0; i < n.length; i++) {
            n[i][0] = "(" + entries[i][0] + ")*(" + factor + ")";
        }
        return new Expr(n, sdim);
    }
}
