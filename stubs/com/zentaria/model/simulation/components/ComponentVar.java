// Stand-in for the host's API: a variable of a component that holds an instance, with its parameter overrides.
package com.zentaria.model.simulation.components;

public class ComponentVar {
    private final String tag;
    private final String name;
    private Mod mod;

    public ComponentVar(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setMod(Mod mod) {
        this.mod = mod;
    }

    @Override
    public String toString() {
        return name + (mod != null ? " " + mod : "");
    }
}
