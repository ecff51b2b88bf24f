// Stand-in for the host's API: the ID of a physics interface.
package com.zentaria.model.applapi;

public class ApplModeID {
    private final String id;

    public ApplModeID(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }
}
