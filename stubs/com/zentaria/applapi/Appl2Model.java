// Stand-in for the host's API: what a feature adds to the model on one entity dimension; each addition is recorded.
package com.zentaria.applapi;

import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;

public class Appl2Model {
    private final Model model;
    private final int dim;

    public Appl2Model(Model model, int dim) {
        this.model = model;
        this.dim = dim;
    }

    public Model getModel() {
        return model;
    }

    public boolean isEnabled() {
        return true;
    }

    /** The dimension of the entities being built. */
    public int getNumDims() {
        return dim;
    }

    public int getDimension() {
        return dim;
    }

    public boolean isDomainLevel() {
        return dim == model.getGeom().getSdim();
    }

    public Object getDiscretizationContext(IDiscretizationInfo info) {
        return this;
    }

    public Object getDiscretizationOrder(IDiscretizationInfo info) {
        return this;
    }

    public CoeffFeature createCoeffForm(String[] fields, int[] nComps, Frame frame) {
        return new CoeffFeature(model, fields);
    }

    public CoeffFeature createCoeffInfo(String[] fields, int[] nComps, Frame frame) {
        return createCoeffForm(fields, nComps, frame);
    }

    public CoeffFeature addCoeffFeature(CoeffFeature feature) {
        model.record("coefficient-form", String.join(",", feature.getFields()), "dim" + dim);
        return feature;
    }

    public VariableInfo createVariableInfo(int shapeOrder) {
        return new VariableInfo(shapeOrder);
    }

    public VariableInfo createWeakInfo(String order, FrameType frame) {
        return new VariableInfo(0).description("integration order " + order + ", " + frame + " frame");
    }

    public void addFieldVariable(FieldVariable variable, Selection selection, VariableInfo info) {
        model.record("dependent-variable", variable.getName(), variable + " " + info);
    }

    public void addWeak(Expression weak, Selection selection, VariableInfo info) {
        model.record("weak", selection.toString(), weak.toString());
    }
}
