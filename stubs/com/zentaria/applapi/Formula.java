// Stand-in for the host's API: an equation line.
package com.zentaria.applapi;

public class Formula extends EquationLine {
    public Formula(String text) {
        super(text);
    }

    public Formula append(String more) {
        add(more);
        return this;
    }
}
