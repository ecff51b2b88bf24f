// Stand-in for the host's API: a physics interface, which is the context its features get (see ApplContext).
package com.zentaria.applapi;

public class PhysicsApp extends ApplicationMode {
    /** The interface's own makers, run around those of its features. */
    public FeatureMaker[] getFeatureMakers() {
        return new FeatureMaker[0];
    }

    public VariableMaker[] getVariableMakers() {
        return new VariableMaker[0];
    }
}
