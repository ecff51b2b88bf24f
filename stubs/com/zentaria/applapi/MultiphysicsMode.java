// Stand-in for the host's API: the context of a multiphysics interface, which couples the interfaces it holds by their IDs.
package com.zentaria.applapi;

import java.util.HashMap;
import java.util.Map;

public class MultiphysicsMode extends PhysicsApp {
    private final Map<String, ApplicationMode> modes = new HashMap<>();

    public ApplicationMode getApplicationMode(String id) {
        return modes.get(id);
    }
}
