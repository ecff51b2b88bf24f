// Stand-in for the host's API: where a component is instantiated: repository, component and prefix.
package com.zentaria.model.simulation.components;

public class InstContext {
    public InstContext(Repository repository, Component component, String prefix) {
    }
}
