// Stand-in for the host's API: expressions offered for results.
package com.zentaria.model.operations;

public class ExpressionInfo {
    /** An expression and its description. */
    public static class Data {
        private final String expr;
        private final String descr;

        public Data(String expr, String descr) {
            this.expr = expr;
            this.descr = descr;
        }

        @Override
        public String toString() {
            return descr.isEmpty() ? expr : expr + " " + descr;
        }
    }
}
