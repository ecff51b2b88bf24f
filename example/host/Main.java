/*
 * Runs one plug-in class the way the host would and prints what it contributes to the model. main
 * parses name=value inputs, builds a Model of the requested space dimension, and passes it with
 * the class to run. run sets up one physics interface, a study and a context, then picks a path by
 * the kind of object the class yields: moving-mesh feature, operation provider, ApplFeature,
 * property, shape function, scaling feature, IntProvider, maker, component-network feature, or
 * plain feature. Inputs the host does not consume become parameter values, and settings removes
 * each one it sets. Each path records contributions on the model, and print writes them as "kind
 * name value".
 */
package host;

import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApiInterface;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ApplPropBase;
import com.zentaria.applapi.ApplicationMode;
import com.zentaria.applapi.ApplyListener;
import com.zentaria.applapi.CoefficientContributor;
import com.zentaria.applapi.CoordsysHook;
import com.zentaria.applapi.EquationLine;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.FeatureHandler;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.FeatureSetup;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.PhysicsPropertyBase;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.ShapeFunction;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.e;
import com.zentaria.applapi.feature.ParamFeature;
import com.zentaria.applapi.generators.Generator;
import com.zentaria.applapi.stdfeatures.ShapeFunctionBase;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.Coeff;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.model.operations.IOperationProvider;
import com.zentaria.model.param.ParamValue;
import com.zentaria.physics.providers.IntProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the host's part for one plug-in class: builds a model with one physics interface, creates
 * the class with its context as the host does, sets the feature's parameters, calls its hooks in
 * the host's order and prints each contribution as "kind name value".
 *
 * Inputs: sdim=1|2|3 (2), physics=interface type (CoefficientFormPDE), dep=u or u,v (u),
 * study=Stationary|Transient|Eigenvalue (Stationary), shape=Lagrange|Curl (Lagrange), order=2,
 * sel=1,2 (1), src=1 (the source of a pair whose destination is sel), prop=A,B (property classes
 * the interface has), count=3 (the count of models being built, for an IntProvider); any other name=value sets a parameter of a property or of the feature: a,
 * a vector a,b or a matrix a,b;c,d.
 * A class of the mesh deformation package runs in an interface with a moving frame (see MovingMesh).
 *
 * For a feature with coordinate system hooks and makers (an ApiFeature that is no ApplFeatureBase):
 * domains=1,2,3 (the interface's domains, default sel) and updown=u1,u2;d1,d2 (the domains on the
 * up and down side of each boundary, 0 outside).
 */
public class Main {
    /**
     * run removes these from params, so a host input is never set as a feature or property
     * parameter.
     */
    private static final List<String> HOST_INPUTS = Arrays.asList("sdim", "physics", "dep", "study", "shape", "order", "sel", "src", "prop", "edim", "children", "count");
    /**
     * Package suffixes under com.zentaria.physics that findClass tries in this order before the
     * bare name.
     */
    private static final String[] PACKAGES = {"pde", "opt", "deformation", "features", "feature", "makers", "util"};

    public static void main(String[] args) throws Exception {
        // Exit code 2 marks a usage error, apart from a failed run, which exits with 1.
        if (args.length == 0) {
            System.err.println("usage: <plug-in class> [name=value ...]");
            System.exit(2);
        }
        Map<String, String> in = new LinkedHashMap<>();
        // The loop starts at 1 because args[0] is the class name. The split limit of 2 keeps any
        // later "=" inside the value, and a bare name maps to the empty string. A repeated name
        // keeps its last value at its first position.
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            in.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        // The model exists before run, so print can still show whatever was recorded before an
        // error.
        Model model = new Model(Integer.parseInt(in.getOrDefault("sdim", "2")));
        try {
            run(findClass(args[0]), in, model);
            print(model);
        } catch (Exception e) {
            // Partial contributions are printed first, then the exception message.
            print(model);
            System.out.println("error: " + e.getMessage());
            System.exit(1);
        }
    }

    static Class<?> findClass(String name) throws ClassNotFoundException {
        // The first package that has the simple name wins, so LaplaceEquation is tried as
        // com.zentaria.physics.pde.LaplaceEquation before any later package. Only
        // ClassNotFoundException is caught here.
        for (String p : PACKAGES) {
            try {
                return Class.forName("com.zentaria.physics." + p + "." + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        // The fallback takes the name as given, so a fully qualified name such as host.FarField
        // works. A failure at this step propagates to the caller.
        return Class.forName(name);
    }

    /** Builds the model and runs the plug-in class through the host's hooks. */
    public static void run(Class<?> cls, Map<String, String> in, Model model) throws Exception {
        int sdim = model.getGeom().getSdim();
        Physics physics = new Physics("c", in.getOrDefault("physics", "CoefficientFormPDE"), model);
        String[] dep = in.getOrDefault("dep", "u").split(",");
        // The first dependent variable name tags the field, which holds all the names: dep=u,v
        // gives field u with variables u and v.
        physics.addField(dep[0], new PhysicsField(dep[0], dep));
        // The shape input goes into the interface's aF property as a 1x1 matrix under bm.
        physics.addProp(VariableDB.ApiRes.aF.name()).setParamValue(VariableDB.ApiRes.bm.name(),
                new String[][] {{in.getOrDefault("shape", "Lagrange")}});
        // Only a WaveFormPDE interface gets a default name and its own Coeff entry in the model.
        if (physics.getType().equals("WaveFormPDE")) {
            // the wave form interface's own coefficient form equation
            physics.setDefaultName("Wave_form_PDE");
            model.coeff().add(new Coeff(dep, physics));
        }
        StudyFeature study = new StudyFeature(ComAnalysisID.valueOf(in.getOrDefault("study", "Stationary")));
        // app picks the interface class, and attach binds it to the model, physics, study and
        // element order. Every later hook receives the returned context.
        ApplContext ctx = app(physics.getType()).attach(model, physics, study, Integer.parseInt(in.getOrDefault("order", "2")));
        // params starts as all inputs minus those of the host, of MovingMesh and of the scaling
        // path (domains, updown). What remains is parameter values only.
        Map<String, String> params = new LinkedHashMap<>(in);
        params.keySet().removeAll(HOST_INPUTS);
        params.keySet().removeAll(MovingMesh.INPUTS);
        params.keySet().removeAll(Arrays.asList("domains", "updown"));
        // Unless MovingMesh.moves is true, the interface's selection comes from domains if given,
        // else sel, else domain 1.
        if (!MovingMesh.moves(cls, in)) {
            physics.selection().set(parseInts(in.getOrDefault("domains", in.getOrDefault("sel", "1"))));
        }
        if (in.containsKey("updown")) {
            // updown=1,2;0,3 becomes {{1,2},{0,3}}: parsed as a matrix, then each cell converted
            // to an int. A cell that is not an integer throws NumberFormatException.
            int[][] upDown = Arrays.stream(parseValue(in.get("updown"))).map(r -> Arrays.stream(r).mapToInt(Integer::parseInt).toArray()).toArray(int[][]::new);
            model.getGeom().setUpDown(upDown);
        }
        // Sets how the context turns a feature type ID into an instance: found by findClass and
        // built by create. Any failure becomes an IllegalArgumentException that names the ID.
        ctx.setFeatureTypes(id -> {
            try {
                return (ApiFeature) create(findClass(id), ctx);
            } catch (Exception e) {
                throw new IllegalArgumentException("No feature type " + id);
            }
        });
        // Properties named by prop are set up before the plug-in, and each one consumes the params
        // it has specs for. An empty prop input splits into one empty string, which is skipped.
        for (String prop : in.getOrDefault("prop", "").split(",")) {
            if (!prop.isEmpty()) {
                property((PhysicsPropertyBase) create(findClass(prop), ctx), ctx, params);
            }
        }
        MovingMesh mesh = MovingMesh.setUp(cls, in, model, physics, ctx);
        if (mesh != null) {
            int[] dims = mesh.dims(sdim);
            // The first of mesh.dims(sdim) gives the dimension of the feature's selection.
            PhysicsFeature feature = new PhysicsFeature("feat1", physics, new Selection(dims[0], parseInts(in.getOrDefault("sel", "1"))));
            mesh.add(feature);
            boolean isFeature = mesh.plugin instanceof ApplFeatureBase;
            // Only an ApplFeatureBase supplies settings hooks and an equation display. Another
            // plug-in still has its params set on the feature.
            settings(isFeature ? ((ApplFeatureBase) mesh.plugin).getSettingsList() : new FeatureSetting[0], feature, ctx, params);
            mesh.run(feature, dims);
            int i = 1;
            for (EquationLine line : isFeature ? ((ApplFeatureBase) mesh.plugin).createEquationDisplay(study, feature, ctx).getLines() : new ArrayList<EquationLine>()) {
                model.record("equation", String.valueOf(i++), line.toString());
            }
            return;
        }
        if (IOperationProvider.class.isAssignableFrom(cls)) {
            // An operation provider is built with its public no-argument constructor, not through
            // create, and handed to Studies with the raw inputs.
            Studies.run((IOperationProvider) cls.getConstructor().newInstance(), in, ctx);
            return;
        }
        // Makers.create builds the maker classes that need constructor arguments and defers
        // everything else to create.
        Object plugin = Makers.create(cls, in, ctx);
        if (plugin instanceof ApplFeature) {
            PhysicsFeature feature = new PhysicsFeature("feat1", physics, new Selection(sdim, parseInts(in.getOrDefault("sel", "1"))));
            // OptHost.setUp runs before the params are set and contribute runs after. edim is
            // passed as the raw input string, or null when absent.
            OptHost.setUp((ApplFeature) plugin, feature, (e) ctx, sdim, in.get("edim"));
            settings(new FeatureSetting[0], feature, ctx, params);
            OptHost.contribute((ApplFeature) plugin, feature, (e) ctx, in, model);
            return;
        }
        if (plugin instanceof PhysicsPropertyBase) {
            property((PhysicsPropertyBase) plugin, ctx, params);
            return;
        }
        if (plugin instanceof ShapeFunctionBase) {
            ShapeFunction shape = ((ShapeFunctionBase) plugin).getShapeFunction();
            model.record("shape-function", shape.getName(), shape.isVector() ? "vector" : "scalar");
            return;
        }
        // An ApiFeature that is also an ApplFeatureBase skips this branch and goes on to the
        // feature paths below.
        if (plugin instanceof ApiFeature && !(plugin instanceof ApplFeatureBase)) {
            scaling((ApiFeature) plugin, (ApplApi) ctx, in, params, study);
            return;
        }
        if (plugin instanceof IntProvider) {
            Appl2Model m = new Appl2Model(model, sdim, ctx);
            // The provider sees count as the number of models being built, 1 when the input is
            // absent.
            m.setCount(Integer.parseInt(in.getOrDefault("count", "1")));
            model.record("value", cls.getSimpleName(), String.valueOf(((IntProvider) plugin).getValue(m, (ApplicationMode) ctx)));
            return;
        }
        if (!(plugin instanceof ApplFeatureBase)) {
            // At this point, anything that is not an ApplFeatureBase must be one of the maker
            // kinds, or the run fails naming the class.
            if (!Makers.isMaker(plugin)) {
                throw new IllegalArgumentException("No_host_call_runs_" + cls.getName());
            }
            // a maker, set up as the feature that owns it would
            PhysicsFeature feature = new PhysicsFeature("feat1", physics, new Selection(sdim, parseInts(in.getOrDefault("sel", "1"))));
            // A maker has no settings list, so every remaining param goes straight onto the
            // feature before its hooks run. The later settings call, with no hooks and an empty
            // map, only prints the parameters.
            params.forEach((name, value) -> feature.setParamValue(name, parseValue(value)));
            Makers.settings(plugin, feature, ctx);
            settings(new FeatureSetting[0], feature, ctx, new LinkedHashMap<>());
            Makers.variables(plugin, feature, ctx);
            return;
        }

        // A FeatureMaker feature takes the component-network path and never reaches the
        // per-feature hooks below.
        if (plugin instanceof FeatureMaker) {
            components((ApplFeatureBase) plugin, (PhysicsApp) ctx, in, params);
            return;
        }
        ApplFeatureBase base = (ApplFeatureBase) plugin;
        // Only the first of the feature's space dimensions is used: for the selection, for the
        // pair's source and for m.
        int[] dims = base.spaceDims(ctx, sdim);
        PhysicsFeature feature = new PhysicsFeature("feat1", physics, new Selection(dims[0], parseInts(in.getOrDefault("sel", "1"))));
        if (in.containsKey("src")) {
            // src adds one pair p1 from the src entities to the feature's own selection, at the
            // same dimension.
            feature.getPairs().add(new Pair("p1", new Selection(dims[0], parseInts(in.get("src"))), feature.selection(), "spatial"));
        }
        settings(base.getSettingsList(), feature, ctx, params);
        Appl2Model m = new Appl2Model(model, dims[0], physics.tag() + ".");
        // A FeatureDefinition first creates dependent variables at the space dimension. It then
        // sets coefficients once per dimension from getSDimSizes, and only then defines variables
        // at the feature's dimension.
        if (plugin instanceof FeatureDefinition) {
            FeatureDefinition def = (FeatureDefinition) plugin;
            def.createDependentVariables(new Appl2Model(model, sdim, physics.tag() + "."), ctx, feature);
            for (int dim : def.getSDimSizes(ctx, 0)) {
                def.setCoefficients(new Appl2Model(model, dim, physics.tag() + "."), ctx, feature);
            }
            def.defineVariables(m, ctx, feature);
        }
        for (VariableProvider p : base.getProviders(feature, ctx)) {
            p.defineVariables(m, ctx, feature);
        }
        for (ModelContributor c : base.getContributors(feature, ctx)) {
            // Only contributors that are CoefficientContributors act at this stage, each updating
            // before its afterUpdate.
            if (c instanceof CoefficientContributor) {
                ((CoefficientContributor) c).updateCoefficients(m, ctx, feature);
                ((CoefficientContributor) c).afterUpdate(m, ctx, feature);
            }
        }
        // The listeners are fetched once, so the same instances bracket both the constraints and
        // the sub-features.
        ApplyListener[] listeners = base.getApplyListeners(feature, ctx);
        for (ApplyListener l : listeners) {
            l.onPreApply(m, ctx, feature);
        }
        for (ModelContributor c : base.getModelContributors(feature, ctx)) {
            c.applyConstraints(m, ctx, feature);
        }
        if (plugin instanceof ParamFeature) {
            for (SubFeature sub : ((ParamFeature) plugin).getSubFeatures(feature, ctx)) {
                ((FeatureHandler) sub).apply(m, ctx, feature);
            }
        }
        for (ApplyListener l : listeners) {
            l.onPostApply(m, ctx, feature);
        }
        int i = 1;
        // Equation lines are recorded with numbers counting from 1 in display order.
        for (EquationLine line : base.createEquationDisplay(study, feature, ctx).getLines()) {
            model.record("equation", String.valueOf(i++), line.toString());
        }
    }

    /** A caller's interface class (a PhysicsApp) when the physics input names one, else the host's own. */
    static PhysicsApp app(String type) throws Exception {
        // A type that is a class but not a PhysicsApp also falls back to a plain PhysicsApp.
        try {
            Class<?> c = findClass(type);
            if (PhysicsApp.class.isAssignableFrom(c)) {
                return (PhysicsApp) c.getConstructor().newInstance();
            }
        } catch (ClassNotFoundException e) {
            // an interface type of the host
        }
        return new PhysicsApp();
    }

    /** A feature of a component network: its makers run between the interface's create and complete. */
    static void components(ApplFeatureBase base, PhysicsApp app, Map<String, String> in, Map<String, String> params) {
        Physics physics = app.getModelApplMode();
        // The feature has dimension 0, and its parent is a PrimitiveModelEntity wrapping the
        // interface.
        PhysicsFeature feature = new PhysicsFeature("feat1", new PrimitiveModelEntity("feature", physics), new Selection(0, parseInts(in.getOrDefault("sel", "1"))));
        feature.setApplfeature(base);
        settings(base.getSettingsList(), feature, app, params);
        Appl2Model m = new Appl2Model(app.getModel(), 0, physics.tag() + ".");
        // The feature's makers are fetched once, before any create runs.
        FeatureMaker[] makers = base.makersFor(feature, app);
        // The interface's makers create first and complete last, with a null feature, around the
        // feature's own create and complete. Variable makers run only after every complete.
        for (FeatureMaker maker : app.getFeatureMakers()) {
            maker.create(m, app, null);
        }
        for (FeatureMaker maker : makers) {
            maker.create(m, app, feature);
        }
        for (FeatureMaker maker : makers) {
            maker.complete(m, app, feature);
        }
        for (FeatureMaker maker : app.getFeatureMakers()) {
            maker.complete(m, app, null);
        }
        for (VariableMaker maker : app.getVariableMakers()) {
            maker.makeVariables(m, app, null);
        }
    }

    /** Puts a property on the interface and runs its settings there. */
    static void property(PhysicsPropertyBase property, ApplContext ctx, Map<String, String> params) {
        // The property is added to the interface under its own name, then its handlers run for an
        // ApplPropBase, then its settings.
        PhysicsProp prop = ctx.getModelApplMode().addProp(property.getName());
        if (property instanceof ApplPropBase) {
            FeatureSettings.apply(((ApplPropBase) property).getHandlers(), prop, (ApplApi) ctx);
        }
        settings(property.getSettingsList(), prop, ctx, params);
        for (ModelContributor c : property.getFeatures(prop, ctx)) {
            // Constraints get a model at the context's largest space dimension and no feature.
            c.applyConstraints(new Appl2Model(ctx.getModel(), ctx.getSDimMax()), ctx, null);
        }
        if (property instanceof ApplPropBase) {
            ApplPropBase p = (ApplPropBase) property;
            Appl2Model m = new Appl2Model(ctx.getModel(), ctx.getSDimMax(), ctx.getModelApplMode().scopeDot(), ctx.getStudy());
            // Coordinate system hooks of the prop items run before the makers of the active
            // layers.
            coordinateSystems(p.getPropItems(prop, (ApplApi) ctx), m, (ApplApi) ctx, null);
            make(p.getActiveLayers(prop, (ApplApi) ctx), m, (ApplApi) ctx, null);
        }
    }

    /**
     * A feature with coordinate system hooks and makers: the host puts it on the selection, runs its
     * settings, applies the inputs (each change goes to the feature's generators), creates its
     * coordinate systems and runs its makers, then those of each active feature under it.
     */
    static void scaling(ApiFeature f, ApplApi ctx, Map<String, String> in, Map<String, String> params, StudyFeature study) {
        Model model = ctx.getModel();
        Physics physics = ctx.getModelApplMode();
        // The first space dimension the feature reports for the largest sdim sets its selection's
        // dimension.
        int dim = f.getSpaceDims(ctx, ctx.getSDimMax())[0];
        PhysicsFeature feature = new PhysicsFeature("feat1", physics, new Selection(physics.getGeom(), dim, parseInts(in.getOrDefault("sel", "1"))));
        feature.setApplfeatureID(f.applFeatureId());
        feature.setApplfeature(f);
        f.setUp(ctx, ctx.getSDimMax());
        model.record("feature", feature.tag(), f.applFeatureId() + " " + f.getType() + " on " + feature.selection() + " tags " + String.join(",", f.getFieldTags()));
        for (ApiFeature sub : f.getFeatures((ApiInterface) ctx)) {
            model.record("subfeature-type", sub.applFeatureId(), sub.getType().toString());
        }
        FeatureSettings.apply(f.getHandlers(), feature, ctx);
        Generator[] generators = f.generators((ApiInterface) ctx, feature);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A value outside the spec's valid values aborts the run, while a spec without valid
            // values accepts any value. Values are set in input order, and after each one every
            // generator is told the name and the previous value.
            String[] valid = feature.getSpec(e.getKey()) != null ? feature.getSpec(e.getKey()).getValidValues() : null;
            if (valid != null && !Arrays.asList(valid).contains(e.getValue())) {
                throw new IllegalArgumentException(e.getValue() + " is not a valid value of " + e.getKey());
            }
            ParamValue old = feature.getParamValue(e.getKey());
            feature.setParamValue(e.getKey(), parseValue(e.getValue()));
            for (Generator g : generators) {
                g.parameterChanged(e.getKey(), old, (ApiInterface) ctx);
            }
        }
        // The parameters are printed after all changes, so they show final values and activity.
        parameters(feature, "");
        Appl2Model m = new Appl2Model(model, feature.getEdim(), physics.scopeDot(), study);
        coordinateSystems(f.getCoordsysHooks(feature, ctx), m, ctx, feature);
        make(f.getMakers(feature, ctx), m, ctx, feature);
        // The children are whatever the feature holds at this point. Each is printed, and its
        // makers run only when it has no setup or its setup reports scaling as active.
        for (PhysicsFeature child : feature.feature()) {
            ApiFeature type = (ApiFeature) child.getApplfeature();
            FeatureSetup setup = type.createSetup();
            boolean active = setup == null || setup.isScalingActive(physics, feature);
            model.record("feature", child.tag(), child.getApplfeatureID() + " " + type.getType() + " on " + child.selection() + (active ? "" : " inactive"));
            parameters(child, child.tag() + ".");
            if (active) {
                make(type.getMakers(child, ctx), new Appl2Model(model, child.getEdim(), physics.scopeDot(), study), ctx, child);
            }
        }
    }

    static void coordinateSystems(CoordsysHook[] hooks, Appl2Model m, ApplApi ctx, PhysicsFeature feature) {
        // Every hook prepares before any hook creates a coordinate system.
        for (CoordsysHook h : hooks) {
            h.prepare(m, (ApiInterface) ctx, feature);
        }
        for (CoordsysHook h : hooks) {
            h.createCoordsys(m, (ApiInterface) ctx, feature);
        }
    }

    static void make(Maker[] makers, Appl2Model m, ApplApi ctx, PhysicsFeature feature) {
        // Each maker both makes and assigns its variables before the next maker starts.
        for (Maker k : makers) {
            k.makeVariables(m, ctx, feature);
            k.assignVariables(m, (ApiInterface) ctx, feature);
        }
    }

    /** Prints the feature's parameters; those not active now are marked so. */
    static void parameters(PhysicsFeature feature, String prefix) {
        // prefix separates children from the feature: a child's names are printed as its tag, a
        // dot, then the name.
        feature.getSpecs().forEach((name, spec) -> feature.getModel().record("parameter", prefix + name, spec + " = "
                + Arrays.deepToString(feature.getParamValue(name).getValue()) + (feature.isActive(name) ? "" : " (inactive)")));
    }

    /** Creates the class through its constructor that takes the context. */
    static Object create(Class<?> cls, Object ctx) throws Exception {
        // An instance that OptHost returns for the class takes precedence over any constructor.
        Object registered = OptHost.create(cls, ctx);
        if (registered != null) {
            return registered;
        }
        for (Constructor<?> c : cls.getConstructors()) {
            // The first public one-argument constructor whose parameter type accepts the context
            // is used. A RuntimeException it throws is rethrown as is, and a checked cause stays
            // wrapped.
            if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInstance(ctx)) {
                try {
                    return c.newInstance(ctx);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : e;
                }
            }
        }
        // A public no-argument constructor is the fallback.
        for (Constructor<?> c : cls.getConstructors()) {
            if (c.getParameterCount() == 0) {
                return c.newInstance();
            }
        }
        throw new IllegalArgumentException("No constructor of " + cls.getName() + " takes the host's context");
    }

    /** Runs the settings hooks on a feature or property. */
    static void settings(FeatureSetting[] list, ParameterContainer target, ApplContext ctx) {
        SettingsResolver resolver = new SettingsResolver(target);
        // Each setting runs all five steps before the next setting begins. Null entries in the
        // list are skipped.
        for (FeatureSetting s : list) {
            if (s != null) {
                s.defineParameters(resolver, ctx);
                s.setDefaults(resolver, ctx);
                s.setValidValues(resolver, ctx);
                s.updateParameters(resolver, ctx);
                s.setDependencies(resolver, ctx);
            }
        }
    }

    /** Runs the settings on a feature or property, then sets the inputs it defines and prints them. */
    static void settings(FeatureSetting[] list, ModelEntity target, ApplContext ctx, Map<String, String> params) {
        settings(list, (ParameterContainer) target, ctx);
        // The loop iterates a copy because matched entries are removed from params. A
        // PhysicsFeature takes every remaining input; a property takes only those it has a spec
        // for, leaving the rest for later targets.
        for (Map.Entry<String, String> e : new LinkedHashMap<>(params).entrySet()) {
            if (target instanceof PhysicsFeature || target.getSpec(e.getKey()) != null) {
                target.setParamValue(e.getKey(), parseValue(e.getValue()));
                params.remove(e.getKey());
            }
        }
        // Property parameters are recorded under the target's tag followed by "-parameter",
        // feature parameters under "parameter".
        String kind = target instanceof PhysicsFeature ? "parameter" : target.getTag() + "-parameter";
        target.getSpecs().forEach((name, spec) -> ctx.getModel().record(kind, name,
                spec + " = " + Arrays.deepToString(target.getParamValue(name).getValue())));
    }

    /** "a" is a scalar, "a,b" a column vector, "a,b;c,d" a matrix. */
    static String[][] parseValue(String v) {
        // "a,b" gives a column {a},{b}, and "a,b;c,d" gives rows {a,b},{c,d}. The -1 limit keeps
        // trailing empty cells, so "a," yields two cells, the second empty.
        if (!v.contains(";")) {
            return ParamValue.column(v.split(",", -1));
        }
        String[] rows = v.split(";", -1);
        String[][] m = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            m[i] = rows[i].split(",", -1);
        }
        return m;
    }

    static int[] parseInts(String v) {
        // Empty pieces are dropped, so "" gives an empty array and "1,,2" gives {1,2}. A
        // non-integer piece throws NumberFormatException.
        return Arrays.stream(v.split(",")).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    static void print(Model model) {
        // Each contribution prints as its kind, name and value, in recorded order.
        for (String[] c : model.getContributions()) {
            System.out.println(c[0] + " " + c[1] + " " + c[2]);
        }
    }
}
