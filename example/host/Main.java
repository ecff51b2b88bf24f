package host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.EquationLine;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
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
 * sel=1,2 (1); any other name=value sets a feature parameter: a, a vector a,b or a matrix a,b;c,d.
 * A class of the mesh deformation package runs in an interface with a moving frame (see MovingMesh).
 */
public class Main {
    private static final List<String> HOST_INPUTS = Arrays.asList("sdim", "physics", "dep", "study", "shape", "order", "sel");
    private static final String[] PACKAGES = {"pde", "opt", "deformation", "features", "feature", "makers", "util"};

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: <plug-in class> [name=value ...]");
            System.exit(2);
        }
        Map<String, String> in = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            in.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        Model model = new Model(Integer.parseInt(in.getOrDefault("sdim", "2")));
        try {
            run(findClass(args[0]), in, model);
            print(model);
        } catch (RuntimeException e) {
            print(model);
            System.out.println("error: " + e.getMessage());
            System.exit(1);
        }
    }

    static Class<?> findClass(String name) throws ClassNotFoundException {
        for (String p : PACKAGES) {
            try {
                return Class.forName("com.zentaria.physics." + p + "." + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        return Class.forName(name);
    }

    /** Builds the model and runs the plug-in class through the host's hooks. */
    public static void run(Class<?> cls, Map<String, String> in, Model model) throws Exception {
        int sdim = model.getGeom().getSdim();
        Physics physics = new Physics("c", in.getOrDefault("physics", "CoefficientFormPDE"), model);
        String[] dep = in.getOrDefault("dep", "u").split(",");
        physics.addField(dep[0], new PhysicsField(dep[0], dep));
        physics.addProp(VariableDB.ApiRes.aF.name()).setParamValue(VariableDB.ApiRes.bm.name(),
                new String[][] {{in.getOrDefault("shape", "Lagrange")}});
        StudyFeature study = new StudyFeature(ComAnalysisID.valueOf(in.getOrDefault("study", "Stationary")));
        ApplContext ctx = new PhysicsApp().attach(model, physics, study, Integer.parseInt(in.getOrDefault("order", "2")));
        MovingMesh mesh = MovingMesh.setUp(cls, in, model, physics, ctx);
        Object plugin = mesh != null ? mesh.plugin : create(cls, ctx);

        int[] dims = plugin instanceof FeatureDefinition ? ((FeatureDefinition) plugin).getSDimSizes(ctx, 0) : new int[] {sdim};
        dims = mesh != null ? mesh.dims(sdim) : dims;
        PhysicsFeature feature = new PhysicsFeature("feat1", physics, new Selection(dims[0], parseInts(in.getOrDefault("sel", "1"))));
        if (mesh != null) {
            mesh.add(feature);
        }
        if (plugin instanceof ApplFeatureBase) {
            settings(((ApplFeatureBase) plugin).getSettingsList(), feature, ctx);
        }
        for (Map.Entry<String, String> e : in.entrySet()) {
            if (!HOST_INPUTS.contains(e.getKey()) && !MovingMesh.INPUTS.contains(e.getKey())) {
                feature.setParamValue(e.getKey(), parseValue(e.getValue()));
            }
        }
        feature.getSpecs().forEach((name, spec) -> model.record("parameter", name,
                spec + " = " + Arrays.deepToString(feature.getParamValue(name).getValue())));

        if (plugin instanceof FeatureDefinition) {
            FeatureDefinition def = (FeatureDefinition) plugin;
            def.createDependentVariables(new Appl2Model(model, sdim), ctx, feature);
            for (int dim : dims) {
                def.setCoefficients(new Appl2Model(model, dim), ctx, feature);
            }
        }
        if (mesh != null) {
            mesh.run(feature, dims);
        }
        if (plugin instanceof ApplFeatureBase) {
            int i = 1;
            for (EquationLine line : ((ApplFeatureBase) plugin).createEquationDisplay(study, feature, ctx).getLines()) {
                model.record("equation", String.valueOf(i++), line.toString());
            }
        }
    }

    /** Creates the class through its constructor that takes the context. */
    static Object create(Class<?> cls, Object ctx) throws Exception {
        for (Constructor<?> c : cls.getConstructors()) {
            if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInstance(ctx)) {
                try {
                    return c.newInstance(ctx);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : e;
                }
            }
        }
        for (Constructor<?> c : cls.getConstructors()) {
            if (c.getParameterCount() == 0) {
                return c.newInstance();
            }
        }
        throw new IllegalArgumentException("No constructor of " + cls.getName() + " takes the host's context");
    }

    static void settings(FeatureSetting[] list, ParameterContainer feature, ApplContext ctx) {
        SettingsResolver resolver = new SettingsResolver(feature);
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

    /** "a" is a scalar, "a,b" a column vector, "a,b;c,d" a matrix. */
    static String[][] parseValue(String v) {
        if (!v.contains(";")) {
            String[] entries = v.split(",", -1);
            String[][] column = new String[entries.length][];
            for (int i = 0; i < entries.length; i++) {
                column[i] = new String[] {entries[i]};
            }
            return column;
        }
        String[] rows = v.split(";", -1);
        String[][] m = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            m[i] = rows[i].split(",", -1);
        }
        return m;
    }

    static int[] parseInts(String v) {
        return Arrays.stream(v.split(",")).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    static void print(Model model) {
        for (String[] c : model.getContributions()) {
            System.out.println(c[0] + " " + c[1] + " " + c[2]);
        }
    }
}
