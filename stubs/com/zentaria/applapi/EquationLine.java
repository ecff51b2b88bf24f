// Stand-in for the host's API: one line of a feature's equation display, in LaTeX.
package com.zentaria.applapi;

public class EquationLine {
    private String text;

    public EquationLine(String text) {
        this.text = text;
    }

    public void add(String more) {
        text += more;
    }

    @Override
    public String toString() {
        return text;
    }
}
