// Stand-in for the host's API: a parameter value parsed into an expression of a given rank.
package com.zentaria.applapi.util;

public class ParsedValue {
    private final String text;
    private final int rank;

    public ParsedValue(String text, int rank) {
        this.text = text;
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public String toString() {
        return text;
    }
}
