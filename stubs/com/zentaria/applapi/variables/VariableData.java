// Stand-in for the host's API: the variables of the model's physics interfaces; each definition is recorded. The
// stand-in holds no other variable data, so names stay as written.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApiInterface;
import com.zentaria.applapi.Maker;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.HashSet;
import java.util.Set;

public class VariableData implements IVariableData {
    protected final Model model;
    private final Set<String> names = new HashSet<>();
    private boolean updating;

    public VariableData(Model model) {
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

    public void define(String name, Expr finalDef, Expr definition, Selection selection, VariableInfo info) {
        if (!updating) {
            String i = info.toString();
            model.record("variable", name, definition + " on " + selection + (i.isEmpty() ? "" : " " + i));
        }
    }

    /** There are no variable tables to reset or update. */
    public void resetVariables(Physics physics) {
    }

    public void updateVariables(Physics physics, boolean[] what) {
    }

    /**
     * The host works out the feature's variables again for its settings window by running the
     * feature's makers; nothing is added to the model.
     */
    public void updateVariables(PhysicsFeature feature, boolean[] flags) {
        ApiFeature f = (ApiFeature) feature.getApplfeature();
        ApiInterface api = (ApiInterface) feature.getApplmode().getApp();
        Appl2Model m = new Appl2Model(new Model(model.getGeom().getSdim()), feature.getEdim(), feature.getApplmode().scopeDot(), api.getStudy());
        updating = true;
        try {
            for (Maker maker : f.getMakers(feature, api)) {
                maker.makeVariables(m, api, feature);
                maker.assignVariables(m, api, feature);
            }
        } finally {
            updating = false;
        }
    }
}
