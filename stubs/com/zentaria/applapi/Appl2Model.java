// Stand-in for the host's API: what a feature adds to the model on one entity dimension; each addition is recorded.
package com.zentaria.applapi;

import com.zentaria.applapi.util.coord.CoordSystems;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VarExpr;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Coeff;
import com.zentaria.model.internal.Init;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelComponent;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class Appl2Model {
    private final Model model;
    private final int dim;
    private final String scope;

    public Appl2Model(Model model, int dim) {
        this(model, dim, "");
    }

    /** The scope prefixes the names the feature defines, e.g. "c.". */
    public Appl2Model(Model model, int dim, String scope) {
        this.model = model;
        this.dim = dim;
        this.scope = scope;
    }

    public Model getModel() {
        return model;
    }

    public Model getModelNode() {
        return model;
    }

    public String getScope() {
        return scope;
    }

    public String getNamePrefix() {
        return scope;
    }

    public int getGeomDim() {
        return model.getGeom().getSdim();
    }

    public boolean isCoefficientForm() {
        return true;
    }

    public Init getInit() {
        return new Init(model);
    }

    public VariableInfo variableInfo() {
        return new VariableInfo(0);
    }

    public Coeff addCoeff(String[] fields, int[] dims, Frame frame) {
        Coeff coeff = new Coeff(fields, null);
        model.coeff().add(coeff);
        model.record("coefficient-form", String.join(",", fields), "dim" + dim);
        return coeff;
    }

    public CoeffFeature addFeature(Coeff coeff) {
        return new CoeffFeature(model, coeff.getFields());
    }

    public CoeffFeature getCoeffFeature(Coeff coeff) {
        return addFeature(coeff);
    }

    public void addConstraint(Expression constraint, Selection selection, VariableInfo info) {
        model.record("constraint", info.getName(), constraint + " on " + selection + (info.toString().isEmpty() ? "" : " " + info));
    }

    /** Defines scope + name + suffix := expression on the selection. */
    public void defineVariable(VariableDataBase var, String suffix, Expression value, Selection selection, VariableInfo[] info) {
        model.record("variable", scope + var.name() + suffix, value + " on " + selection + (info.length > 0 && !info[0].toString().isEmpty() ? " " + info[0] : ""));
    }

    public void addVariable(VariableDataBase var, String suffix, Expression value, Selection selection, VariableInfo[] info) {
        defineVariable(var, suffix, value, selection, info);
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

    private StudyFeature study;

    public Appl2Model(Model model, int dim, String scope, StudyFeature study) {
        this(model, dim, scope);
        this.study = study;
    }

    public StudyFeature studyFeature() {
        return study;
    }

    /** How an assignment stands to others of the same variable. */
    public enum VarAssign {
        DEFAULT
    }

    public ModelComponent component() {
        return model.component();
    }

    public CoordSystems coordSystems() {
        return new CoordSystems(this);
    }

    /** The frame whose space dimension the variables have. */
    public String sdimTag() {
        return FrameType.spatial.name();
    }

    public String context() {
        return sdimTag();
    }

    public Expr variable(VariableDataBase var) {
        return new Expr(scope + var.name());
    }

    /** The value of a parameter of the feature. */
    public VarExpr getVariable(String name, PhysicsFeature feature) {
        return new VarExpr(feature.getString(name));
    }

    public VariableInfo newVariableInfo() {
        return new VariableInfo(0);
    }

    public void assign(VariableDataBase var, Expr value, Selection selection, VariableInfo info) {
        defineVariable(var, "", value, selection, new VariableInfo[] {info});
    }

    public void assign(VariableDataBase var, Expr value, Selection selection, VarAssign[] how) {
        defineVariable(var, "", value, selection, new VariableInfo[] {how.length > 0 ? new VariableInfo(0).description(how[0].name()) : new VariableInfo(0)});
    }

    /** Defines the variable and gives a reference to it. */
    public VarExpr define(VariableDataBase var, Expr value, Selection selection, VariableInfo info) {
        assign(var, value, selection, info);
        return new VarExpr(scope + var.name());
    }
}
