// Stand-in for the host's API: renames an interface's variables after its frames change.
package com.zentaria.applapi.naming;

import com.zentaria.applapi.ApplMode;

public class VariableNameUpdater {
    public VariableNameUpdater(ApplMode app) {
    }

    /** The stand-in names variables by the frames as they are, so there is nothing to rename. */
    public void update() {
    }
}
