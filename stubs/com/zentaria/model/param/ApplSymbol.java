// Stand-in for the host's API: the symbol of a parameter, in LaTeX.
package com.zentaria.model.param;

public class ApplSymbol {
    private final String text;

    public ApplSymbol(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
