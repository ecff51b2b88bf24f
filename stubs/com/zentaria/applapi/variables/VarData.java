// Stand-in for the host's API: the variables of the model's physics interfaces; the variables and constraints
// added here are recorded. The stand-in holds no other variable data, so names stay as written.
package com.zentaria.applapi.variables;

import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.Physics;

import java.util.HashSet;
import java.util.Set;

public class VarData implements IVariableData {
    private final Model model;
    private final Set<String> names = new HashSet<>();

    public VarData(Model model) {
        this.model = model;
    }

    public String replaceWithCompleteNames(String expression, String scope) {
        return expression;
    }

    public String checkRemoveRoot(String expression) {
        return expression.replaceAll("(?<![\\w.])root\\.", "");
    }

    public void addScalarVariable(String name, String expr, Selection sel, VariableInfo info) {
        names.add(name);
        model.record("variable", name, (expr + " " + sel + " " + info).trim());
    }

    public boolean isDefined(String name) {
        return names.contains(name);
    }

    /** There are no variable tables to reset or update. */
    public void resetVariables(Physics physics) {
    }

    public void updateVariables(Physics physics, boolean[] what) {
    }

    public void addConstraint(Expression constraint, Expression test, VariableInfo info, Selection selection) {
        model.record("constraint", info.getName(), constraint + " test=" + test + " on " + selection + " " + info + " (interface)");
    }
}
