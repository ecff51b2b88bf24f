// Stand-in for the host's API: the variables defined for the whole model, each addition recorded; the stand-in
// holds no other variable data, so names stay as written.
package com.zentaria.model.internal;

import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableInfo;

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
}
