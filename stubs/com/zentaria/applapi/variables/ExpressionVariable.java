// Stand-in for the host's API: an expression with one or more components.
package com.zentaria.applapi.variables;

public class ExpressionVariable extends Expression {
    private final String[] components;

    public ExpressionVariable(String... components) {
        super(components.length == 1 ? components[0] : "{" + String.join(",", components) + "}");
        this.components = components.clone();
    }

    public boolean hasComponents() {
        return components.length > 1;
    }

    public String[] getComponents() {
        return components.clone();
    }

    /** The variable itself, keeping its components. */
    @Override
    public ExpressionVariable toVariable() {
        return this;
    }
}
