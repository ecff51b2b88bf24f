// Stand-in for the host's API: the variables defined for the whole model; each addition is recorded.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;

import java.util.HashSet;
import java.util.Set;

public class IVariableData {
    private final Model model;
    private final Set<String> names = new HashSet<>();

    public IVariableData(Model model) {
        this.model = model;
    }

    public void addScalarVariable(String name, String expr, Selection sel, VariableInfo info) {
        names.add(name);
        model.record("variable", name, (expr + " " + sel + " " + info).trim());
    }

    public boolean isDefined(String name) {
        return names.contains(name);
    }
}
