// Stand-in for the host's API: an equation line.
package com.zentaria.applapi;

public class LatexEquation extends EquationLine {
    public LatexEquation(String text) {
        super(text);
    }
}
