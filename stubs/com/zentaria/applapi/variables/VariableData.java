// Stand-in for the host's API: the variables of the model's physics; each definition is recorded.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApiInterface;
import com.zentaria.applapi.Maker;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class VariableData extends IVariableData {
    private final Model model;
    private boolean updating;

    public VariableData(Model model) {
        super(model);
        this.model = model;
    }

    public void define(String name, Expr finalDef, Expr definition, Selection selection, VariableInfo info) {
        if (!updating) {
            String i = info.toString();
            model.record("variable", name, definition + " on " + selection + (i.isEmpty() ? "" : " " + i));
        }
    }

    /**
     * The host works out the feature's variables again for its settings window by running the
     * feature's makers; nothing is added to the model.
     */
    public void updateVariables(PhysicsFeature feature, boolean[] flags) {
        ApiFeature f = feature.getApplfeature();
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
