// Stand-in for the host's API: what a feature adds to the model on one entity dimension; each addition is recorded.
package com.zentaria.applapi;

import com.zentaria.applapi.util.IndexBasis;
import com.zentaria.applapi.util.ParsedValue;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.Tensor;
import com.zentaria.applapi.variables.VectorVariable;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

import java.util.Arrays;

public class Appl2Model {
    private final Model model;
    private final int dim;
    private ApplContext app;
    private int count = 1;

    public Appl2Model(Model model, int dim) {
        this.model = model;
        this.dim = dim;
    }

    /** Building for the interface of the context. */
    public Appl2Model(Model model, int dim, ApplContext app) {
        this(model, dim);
        this.app = app;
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

    /** How a variable is assigned. */
    public enum VarAssign {
        COMPUTED, INTERNAL, DEFAULT
    }

    /** The frame the variables are built in. */
    public FrameType context() {
        return FrameType.spatial;
    }

    /** The number of models being built. */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxShapeOrder() {
        return app.getDiscretizationInfo(null).getShapeOrder(this);
    }

    /** Whether the interface's study step is a special case of one of the kinds. */
    public boolean supportsAnalysis(AnalysisID[] ids) {
        StudyFeature study = app.getStudy();
        for (AnalysisID id : ids) {
            if (study != null && study.getType().isSpecialCaseOf(id.id())) {
                return true;
            }
        }
        return false;
    }

    public VariableInfo defaultVariableInfo() {
        return new VariableInfo(0);
    }

    public Expression variable(VariableDataBase var) {
        return new Expression(var.name());
    }

    public Expression constant(PhysicalConstantID constant) {
        return new Expression(constant.value());
    }

    /** The value given for the feature's model input, else the model's variable of the input's name. */
    public Expression inputVariable(String input, PhysicsFeature feature) {
        if (input == null) {
            throw new FlException("No_such_model_input");
        }
        return new Expression(feature.hasParam(input) ? feature.getString(input) : input);
    }

    /** A value given on the feature defines the variable; without one it is the model's (from the material). */
    public Expression featureVariable(VariableDataBase var, PhysicsFeature feature, VarAssign[] assign) {
        if (feature.hasParam(var.matName())) {
            defineVariable(var, new Expression(feature.getString(var.matName())), feature.selection(), assign);
        }
        return variable(var);
    }

    public void defineVariable(VariableDataBase var, Expression value, Selection selection, VarAssign[] assign) {
        String how = assign.length == 0 ? "" : " " + Arrays.toString(assign);
        model.record("variable", var.name(), value + " " + selection + how);
    }

    public void defineVariableWithInfo(VariableDataBase var, Expression value, Selection selection, VariableInfo info) {
        model.record("variable", var.name(), (value + " " + selection + " " + info).trim());
    }

    public LocalVariables localVariables() {
        return new LocalVariables();
    }

    /** Variables of a scope. */
    public class LocalVariables {
        public void define(Expression name, Expression value, Selection selection, VariableInfo info) {
            model.record("variable", name.toString(), (value + " " + selection + " " + info).trim());
        }
    }

    public void addVariable(VectorVariable variable, Selection selection, VariableInfo info) {
        model.record("variable", variable.getField(), (variable + " " + selection + " " + info).trim());
    }

    /** The parsed value as a tensor with one index in the basis for each of its ranks. */
    public Tensor evaluateField(ParsedValue value, PhysicsFeature feature, IndexBasis basis, VariableInfo info) {
        IndexBasis[] indices = new IndexBasis[value.getRank()];
        Arrays.fill(indices, basis);
        return new Tensor(value.toString(), indices);
    }
}
