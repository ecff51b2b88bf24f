// Stand-in for the host's API: an equation line.
package com.zentaria.applapi;

public class Equation extends EquationLine {
    public Equation() {
        super("");
    }

    public Equation(String text) {
        super(text);
    }
}
