// Stand-in for the host's API: what a feature adds to the model on one entity dimension; each addition is recorded.
package com.zentaria.applapi;

import com.zentaria.applapi.util.CoordinateSystem;
import com.zentaria.applapi.util.FrameCoordinateSystem;
import com.zentaria.applapi.util.FrameHandle;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.util.SimpleFrameHandle;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.FrameVariables;
import com.zentaria.applapi.variables.VarExpr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VectorVariable;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Operator;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.Arrays;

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

    /** How a definition stands against others of the same variable. */
    public enum VarAssign {
        DEFAULT
    }

    public Model getInternalModel() {
        return model;
    }

    public StudyFeature getStudyFeature() {
        return model.getStudy();
    }

    public boolean hasAnalysis(AnalysisID[] ids) {
        return Arrays.asList(ids).contains(model.getStudy().getType());
    }

    /** The scope prefix of the model component's names. */
    public String componentPrefix() {
        return "root.";
    }

    public VariableInfo createWeakInfo(int order, FrameType frame) {
        return createWeakInfo(String.valueOf(order), frame);
    }

    public VariableInfo weakInfo(int order, FrameType frame) {
        return createWeakInfo(order, frame);
    }

    public VariableInfo createVariableInfo() {
        return new VariableInfo(0);
    }

    public VariableInfo newVariableInfo() {
        return createVariableInfo();
    }

    public VariableInfo variableInfo() {
        return createVariableInfo();
    }

    public VariableInfo varSettings() {
        return createVariableInfo();
    }

    /** A frame variable is a dependent variable; anything else is a weak term. */
    public void addExpression(Expression expression, Selection selection, VariableInfo info) {
        if (expression instanceof FrameVariables) {
            FrameVariables v = (FrameVariables) expression;
            model.record("dependent-variable", v.getName(), v + " on " + selection + " " + info);
        } else {
            addWeak(expression, selection, info);
        }
    }

    public void addConstraint(Expression constraint, Expression test, Selection selection, VariableInfo info) {
        model.record("constraint", info.getName(), constraint + " test=" + test + " on " + selection + " " + info);
    }

    void recordVariable(String name, Object value, String where) {
        model.record("variable", name, value + where);
    }

    public Expression defineVariable(VariableDataBase variable, String suffix, Expression value, Selection selection, VariableInfo[] info) {
        recordVariable(variable.name() + suffix, value, " on " + selection);
        return new Expression(variable.name() + suffix);
    }

    public Expression defineVariable(VariableDataBase variable, Expression value, Selection selection, VariableInfo info) {
        return defineVariable(variable, "", value, selection, new VariableInfo[] {info});
    }

    public void define(VariableDataBase variable, Expression value, Selection selection, VarAssign[] assign) {
        recordVariable(variable.name(), value, " on " + selection + (assign.length > 0 ? " " + Arrays.toString(assign) : ""));
    }

    public void addVariable(VariableDataBase variable, Expression value, Selection selection, VariableInfo info) {
        defineVariable(variable, value, selection, info);
    }

    public VarExpr addDomainVariable(VariableDataBase variable, VarExpr value, Selection selection, VariableInfo info) {
        recordVariable(variable.name(), value, " on " + selection);
        return new VarExpr(variable.name());
    }

    public void addGlobalVariable(VariableDataBase variable, VarExpr value, VariableInfo info) {
        recordVariable(variable.name(), value, " global");
    }

    /** The feature's parameter as a variable of its own. */
    public void addFeatureVariable(String name, PhysicsFeature feature, VariableInfo info) {
        recordVariable(name, param(name, feature), " on " + feature.selection());
    }

    /** The variables that a global vector takes from a local one on the selection. */
    public VariableDefinitions getVariableDefinitions() {
        return (global, local, selection, info) -> recordVariable(String.join(",", global.names()), local,
                " on " + selection + (local.getSource() != null ? " " + local.getSource() : "") + " " + info);
    }

    public interface VariableDefinitions {
        void define(VectorVariable global, VectorVariable local, Selection selection, VariableInfo info);
    }

    /** An operator over the entities of its selection. */
    public Operator addMinOperator(String name, String[] args) {
        return addOperator(name, "minimum");
    }

    public Operator addMaxOperator(String name, String[] args) {
        return addOperator(name, "maximum");
    }

    Operator addOperator(String name, String kind) {
        model.record("operator", name, kind);
        return new Operator(name);
    }

    public Init createInit() {
        return new Init(model);
    }

    public FrameHandle getFrameHandle(FrameType type) {
        return new SimpleFrameHandle(model.getFrame(type));
    }

    public CoordinateSystem coordinateSystem(FrameType type) {
        return new FrameCoordinateSystem(model.getFrame(type));
    }

    /** The values of the feature's parameter. */
    public Expression param(String name, PhysicsFeature feature) {
        return new Expression(feature.getParamValue(name).getValue());
    }

    public Expression paramIn(String name, PhysicsFeature feature, CoordinateSystem from, CoordinateSystem to) {
        return param(name, feature);
    }

    public Expression getFeatureVariable(String name, PhysicsFeature feature, FrameHandle from, FrameHandle to) {
        return param(name, feature);
    }

    /** A variable by name: name_c for each coordinate c when it is a vector. */
    public Expression getVariable(VariableDataBase variable, SDimInfo sdim) {
        if (variable.size()[0] == 1) {
            return variable(variable);
        }
        String[] names = sdim.getCoordNames();
        for (int i = 0; i < names.length; i++) {
            names[i] = variable.name() + "_" + names[i];
        }
        return new Expression(null, null, names);
    }

    public Expression variable(VariableDataBase variable) {
        return new Expression(variable.name());
    }

    /** A host variable in the frame: name_c for each of its coordinates c. */
    public Expression getApiVariable(VariableDB.ApiVar variable, FrameHandle frame) {
        return new Expression(frame, null, variable.name(), Expression.VECTOR_SIZE);
    }

    public Expression apiVariable(VariableDB.ApiVar variable) {
        return getApiVariable(variable, getFrameHandle(FrameType.spatial));
    }
}
