// Stand-in for the host's API: what a feature adds to the model on one entity dimension; each addition is recorded.
package com.zentaria.applapi;

import com.zentaria.applapi.util.IndexBasis;
import com.zentaria.applapi.util.ParsedValue;
import com.zentaria.applapi.util.CoordinateSystem;
import com.zentaria.applapi.util.FrameCoordinateSystem;
import com.zentaria.applapi.util.FrameHandle;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.util.SimpleFrameHandle;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.stdfeatures.StdShapeFunctions;
import com.zentaria.applapi.util.coord.CoordSystems;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VarExpr;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.ModelVariables;
import com.zentaria.applapi.variables.VariableExpr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableHelper;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Coeff;
import com.zentaria.applapi.variables.Tensor;
import com.zentaria.applapi.variables.VectorVariable;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.applapi.variables.FrameVariables;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Ode;
import com.zentaria.model.internal.OptList;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.model.simulation.components.ComponentManager;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.model.internal.Operator;
import com.zentaria.model.internal.ModelComponent;

import java.util.Arrays;

public class Appl2Model {
    private final Model model;
    private final int dim;
    private final String scope;
    private ModelVariables variables;
    private OptList inits;
    private ApplContext app;
    private int count = 1;

    public Appl2Model(Model model, int dim) {
        this(model, dim, "");
    }

    /** The scope prefixes the names the feature defines, e.g. "c.". */
    public Appl2Model(Model model, int dim, String scope) {
        this.model = model;
        this.dim = dim;
        this.scope = scope;
    }

    /** Building for the interface of the context. */
    public Appl2Model(Model model, int dim, ApplContext app) {
        this(model, dim);
        this.app = app;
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
        return b();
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

    public Model l() {
        return model;
    }

    /** The scope of the interface's names. */
    public String scopePrefix() {
        return scope;
    }

    public String getPrefix() {
        return scope;
    }

    public String q() {
        return scope;
    }

    public String r() {
        return scope;
    }

    public FrameType getFrame() {
        return FrameType.spatial;
    }

    public ModelVariables variables() {
        if (variables == null) {
            variables = new ModelVariables(model);
        }
        return variables;
    }

    public ModelVariables m() {
        return variables();
    }

    /** Where the variables are defined: the entities being built. */
    public Selection variableScope() {
        return new Selection(dim);
    }

    public Selection n() {
        return variableScope();
    }

    public VariableInfo variableInfo() {
        return new VariableInfo(0);
    }

    public VariableInfo f() {
        return variableInfo();
    }

    /** The feature's parameter as an expression. */
    public VariableExpr paramExpr(String name, PhysicsFeature feature) {
        return new VariableExpr(feature.getString(name));
    }

    public Cpl integrationOp(String name, FrameType frame, int order, boolean flag) {
        model.record("operator", name, "integrationOp(" + frame + ", " + order + ", " + flag + ")");
        return new Cpl(model, name);
    }

    public Cpl a(String name, FrameType frame, int order, boolean flag) {
        model.record("operator", name, "a(" + frame + ", " + order + ", " + flag + ")");
        return new Cpl(model, name);
    }

    public Cpl a(String name, FrameType frame, String[] coords, boolean flag, String option) {
        model.record("operator", name, "a(" + frame + ", " + Arrays.toString(coords) + ", " + flag + ", " + option + ")");
        return new Cpl(model, name);
    }

    public Ode a(String name, boolean flag) {
        return new Ode(model, name, flag);
    }

    public Init b() {
        if (inits == null) {
            inits = new OptList(model, "init", "");
        }
        String tag = inits.uniquetag("init");
        inits.create(tag);
        return new Init(model, tag);
    }

    /** Lower and upper bounds of the named variables, one each. */
    public void a(String[] names, String[] lower, String[] upper) {
        for (int i = 0; i < names.length; i++) {
            model.record("bound", names[i], lower[i] + " " + upper[i]);
        }
    }

    public ComponentManager componentManager() {
        return model.componentManager();
    }

    public IVariableData getVariableData() {
        return model.physics().getVarData();
    }

    public String getGeomTag() {
        return "geom1";
    }

    /** The physics interface whose names have this scope (the first one when none has). */
    private Physics physics() {
        for (Physics p : model.physics()) {
            if (p.scopeDot().equals(scope)) {
                return p;
            }
        }
        return model.physics().get(0);
    }

    /** The integration order of the interface's dependent variable. */
    public String getIntegrationOrder() {
        Physics p = physics();
        return p.getApp().getDiscretizationInfo(p.getFields().keySet().iterator().next()).getIntegrationOrder(this);
    }

    public int getSelectionLevel() {
        return dim;
    }

    /** Defines the feature's parameter of that name as a variable on the feature's selection. */
    public void addFeatureVariable(String name, PhysicsFeature feature, int level) {
        model.record("variable", scope + name, feature.getString(name) + " on " + feature.selection());
    }

    /** The interface's dependent variable of the quantity (the stand-in's fields are all dimensionless: the first), with its shape. */
    public FieldVariable getQuantityVariable(IPhysicalQuantity quantity, String[] tags) {
        Physics p = physics();
        PhysicsField field = p.field(quantity.fieldName());
        FieldVariable v = new FieldVariable(null, model.getFrame(FrameType.spatial), field.component());
        v.setName(field.field());
        v.addShapeFunction(getShape(p.prop(VariableDB.ApiRes.aF.name()).getString(VariableDB.ApiRes.bm.name())), new int[] {0});
        return v;
    }

    public VariableHelper getVariableHelper(IPhysicalQuantity quantity, String[] tags) {
        Physics p = physics();
        PhysicsField field = p.field(quantity.fieldName());
        return new VariableHelper(scope + field.field(), field.component(), getShape(p.prop(VariableDB.ApiRes.aF.name()).getString(VariableDB.ApiRes.bm.name())).isVector());
    }

    public ShapeFunction getShape(String name) {
        return StdShapeFunctions.getShapeFunction(name, getGeomDim());
    }

    public void addShapeVariable(FieldVariable variable, Selection selection, VariableInfo info) {
        model.record("shape-variable", scope + variable.getName(), variable.getShapeName() + " on " + selection + (info.toString().isEmpty() ? "" : " " + info));
    }

    public void addConstraint(Expression constraint, Selection selection, boolean[] flags) {
        model.record("constraint", selection.toString(), constraint.toString());
    }

    public void addConstraint(Expression constraint, String text, Selection selection, VariableInfo info) {
        model.record("constraint", info.getName(), text + " on " + selection + (info.toString().isEmpty() ? "" : " " + info));
    }

    public void addPointwiseConstraint(Expression constraint, Selection selection, VariableInfo info) {
        model.record("pointwise-constraint", info.getName(), constraint + " on " + selection + (info.toString().isEmpty() ? "" : " " + info));
    }

    public void addWeakContribution(Expression weak, Selection selection, boolean[] flags) {
        model.record("weak", selection.toString(), weak.toString());
    }

    /** A coupling operator that maps each point by the matrix. */
    public CouplingOperator addLinearExtrusion(String name, FrameType frame, Expression map, boolean full, String option) {
        model.record("operator", scope + name, "linear extrusion " + frame + " " + map + " " + option);
        return new CouplingOperator(model, scope + name);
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

    /** Defines scope + name + suffix := value on the selection. */
    public Expression defineVariable(VariableDataBase variable, String suffix, Expression value, Selection selection, VariableInfo[] info) {
        String how = info.length > 0 && info[0] != null && !info[0].toString().isEmpty() ? " " + info[0] : "";
        recordVariable(scope + variable.name() + suffix, value, " on " + selection + how);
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

    public Expression getFeatureVariable(String name, PhysicsFeature feature) {
        return param(name, feature);
    }

    /** A model variable by name: name_c for each spatial coordinate c when it is a vector. */
    public Expression getVariable(VariableDataBase variable) {
        return getVariable(variable, spatialSDim());
    }

    /** What vector expressions of the feature are given in: the spatial frame's space dimension. */
    public Object getExpressionContext() {
        return spatialSDim();
    }

    private SDimInfo spatialSDim() {
        return new SDimInfo(com.zentaria.model.applapi.SDimType.of(getGeomDim()), model.getFrame(FrameType.spatial));
    }

    public void assignVariable(VariableDataBase var, Expression value, Selection selection, VarAssign[] assign) {
        recordVariable(scope + var.name(), value, " on " + selection + (assign.length > 0 ? " " + Arrays.toString(assign) : ""));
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

    /** A host variable in the frame: name_c for each of its coordinates c. */
    public Expression getApiVariable(VariableDB.ApiVar variable, FrameHandle frame) {
        return new Expression(frame, null, variable.name(), Expression.VECTOR_SIZE);
    }

    public Expression apiVariable(VariableDB.ApiVar variable) {
        return getApiVariable(variable, getFrameHandle(FrameType.spatial));
    }

    private StudyFeature study;

    public Appl2Model(Model model, int dim, String scope, StudyFeature study) {
        this(model, dim, scope);
        this.study = study;
    }

    public StudyFeature studyFeature() {
        return study;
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

    public Expr variable(VariableDataBase var) {
        return new Expr(scope + var.name());
    }

    /** The value of a parameter of the feature. */
    public VarExpr getVariable(String name, PhysicsFeature feature) {
        return new VarExpr(feature.getString(name));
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
