// Stand-in for the host's API: a piece of LaTeX, built by appending.
package com.zentaria.applapi;

public class LatexExpression {
    private String text;

    public LatexExpression(String text) {
        this.text = text;
    }

    public LatexExpression append(String more) {
        text += more;
        return this;
    }

    /** Appended as a separate term. */
    public LatexExpression appendExpression(LatexExpression e) {
        text += " " + e;
        return this;
    }

    /** In braces. */
    public LatexExpression group() {
        text = "{" + text + "}";
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
