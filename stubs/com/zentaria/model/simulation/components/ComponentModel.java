// Stand-in for the host's API: a model of a component, which holds the connections between its ports.
package com.zentaria.model.simulation.components;

public class ComponentModel {
    private final Component component;
    private final String tag;

    public ComponentModel(Component component, String tag) {
        this.component = component;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void addConn(Connection connection) {
        component.note("connection", "", connection.getSrc() + " to " + connection.getDst());
    }
}
