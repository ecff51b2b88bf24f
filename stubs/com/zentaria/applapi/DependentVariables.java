// Stand-in for the host's API: the dependent variables of an interface.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.Physics;

public class DependentVariables {
    public static String[] getNames(Physics physics) {
        return ApplUtil.getDependentVariables(physics);
    }
}
