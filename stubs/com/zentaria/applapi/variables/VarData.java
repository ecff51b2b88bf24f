// Stand-in for the host's API: the variables of the model's physics interfaces (see VariableData); the constraints
// added here are recorded.
package com.zentaria.applapi.variables;

import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;

public class VarData extends VariableData {
    public VarData(Model model) {
        super(model);
    }

    public void addConstraint(Expression constraint, Expression test, VariableInfo info, Selection selection) {
        model.record("constraint", info.getName(), constraint + " test=" + test + " on " + selection + " " + info + " (interface)");
    }
}
