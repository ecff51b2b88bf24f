// Stand-in for the host's API: the variables a feature defines in the model; each is recorded as "variable name value".
package com.zentaria.applapi.variables;

import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.HashSet;
import java.util.Set;

public class ModelVariables {
    private final Model model;
    private final Set<String> names = new HashSet<>();

    public ModelVariables(Model model) {
        this.model = model;
    }

    public void define(VariableExpr name, VariableExpr expr, Selection scope, VariableInfo info) {
        names.add(name.toString());
        model.record("variable", name.toString(), (expr + " " + info).trim());
    }

    public void a(k name, k expr, Selection scope, VariableInfo info) {
        define(name, expr, scope, info);
    }

    public void addScalarVariable(String name, String expr, Selection selection, VariableInfo info) {
        names.add(name);
        model.record("variable", name, ((expr == null ? "" : expr + " ") + selection + " " + info).trim());
    }

    /** The variable of that name, null when none is defined. */
    public VariableEntry lookup(String name, PhysicsFeature feature) {
        return names.contains(name) ? new VariableEntry(name) : null;
    }
}
