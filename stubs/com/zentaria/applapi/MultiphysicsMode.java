// Stand-in for the host's API: the context of a multiphysics interface, which couples the interfaces it holds by their IDs.
package com.zentaria.applapi;

public class MultiphysicsMode extends PhysicsApp {
    /** The stand-in couples no interfaces, so none is found. */
    public ApplicationMode getApplicationMode(String id) {
        return null;
    }
}
