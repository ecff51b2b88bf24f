// Stand-in for the host's API: a connection between two ports.
package com.zentaria.model.simulation.components;

public class Connection {
    private final String src;
    private final String dst;

    public Connection(String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    public String getSrc() {
        return src;
    }

    public String getDst() {
        return dst;
    }
}
