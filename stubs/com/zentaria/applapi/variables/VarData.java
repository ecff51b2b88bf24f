// Stand-in for the host's API: the variable data of the model's physics interfaces; constraints added here are recorded.
package com.zentaria.applapi.variables;

import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.Physics;

public class VarData implements IVariableData {
    private final Model model;

    public VarData(Model model) {
        this.model = model;
    }

    /** The stand-in keeps no variable tables of its own, so there is nothing to reset or update. */
    public void resetVariables(Physics physics) {
    }

    public void updateVariables(Physics physics, boolean[] what) {
    }

    public void addConstraint(Expression constraint, Expression test, VariableInfo info, Selection selection) {
        model.record("constraint", info.getName(), constraint + " test=" + test + " on " + selection + " " + info + " (interface)");
    }
}
