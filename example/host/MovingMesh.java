package host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ApplPropertyBase;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.IDeformedMeshUtil;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.events.MultiphysicsEvent;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The host's part for a physics interface whose mesh or geometry moves (the deformation classes,
 * or any class given frame=): the geometry starts with one frame in every role; the interface gets
 * its frame utility and properties, and the utility attaches to the frames; then the class's hooks
 * run and the interface can go again. Each change to the frames and their features is printed.
 *
 * Inputs: frame=ale|dg (the frame utility by its mode name; ale), coords=a,b,c (the coordinates of
 * the shared frame; x,y,z), attach=0 (the utility leaves the frames as they are), detach=1 (the
 * interface goes at the end), constraints=0 (the interface takes no constraints), add=type (a
 * second interface of that type is added to the model).
 */
class MovingMesh {
    /**
     * The input names this part reads itself.
     */
    static final List<String> INPUTS = Arrays.asList("frame", "coords", "attach", "detach", "constraints", "add");
    private static final String[] FRAME_UTILITIES = {"MaterialFrameFeature", "MovingFrameSetup"};
    private static final String[] PROPERTIES = {"MeshFrameSettings", "FreeDeformationSettings"};

    private final Map<String, String> in;
    private final Model model;
    private final Physics physics;
    private final PhysicsApp app;
    private final IDeformedMeshUtil frameUtil;
    private final List<ApplPropertyBase> props = new ArrayList<>();
    private Map<String, String> frames;
    /**
     * The instance whose hooks run: the class itself when it is the frame utility or one of the
     * property classes, otherwise a new instance made once the frames are attached.
     */
    Object plugin;

    static MovingMesh setUp(Class<?> cls, Map<String, String> in, Model model, Physics physics, ApplContext ctx) throws Exception {
        return moves(cls, in) ? new MovingMesh(cls, in, model, physics, (PhysicsApp) ctx) : null;
    }

    /** The class runs in an interface with a moving frame. */
    static boolean moves(Class<?> cls, Map<String, String> in) {
        // frame= alone is enough to take this path, so any class can run with a moving frame;
        // otherwise the package name or the FixedMesh type decides.
        return in.containsKey("frame") || cls.getPackageName().endsWith(".deformation")
                || com.zentaria.physics.deformation.FixedMesh.class.isAssignableFrom(cls);
    }

    private MovingMesh(Class<?> cls, Map<String, String> in, Model model, Physics physics, PhysicsApp app) throws Exception {
        this.in = in;
        this.model = model;
        this.physics = physics;
        this.app = app;
        // The frames are shared before the first snapshot, so the shared frame is the baseline and
        // only later changes print. coords=r,z gives two coordinates; the default gives x, y and
        // z.
        model.shareFrames(in.getOrDefault("coords", "x,y,z").split(","));
        frames = model.describeFrames();
        // Any value but 0, and a missing input, keeps the constraints on.
        physics.setConstraints(!"0".equals(in.get("constraints")));
        physics.addProp(VariableDB.ApiRes.bS.name()).set(VariableDB.ApiRes.bS.name(), "0");
        model.physics().add(physics);

        // A class that is itself a frame utility is used and kept as plugin, so no second instance
        // is made later; otherwise frame= picks one by mode name.
        frameUtil = IDeformedMeshUtil.class.isAssignableFrom(cls) ? (IDeformedMeshUtil) (plugin = Main.create(cls, app)) : frameUtil(in.getOrDefault("frame", "ale"));
        app.setFrameUtil(frameUtil);
        model.record("frame-utility", frameUtil.getModeName(), "moves=" + frameUtil.getSDimKey() + " descr=" + frameUtil.getVariableDescription()
                + " moving=" + frameUtil.supportsMoving() + " studies=" + Arrays.toString(frameUtil.getAnalysisIds()));

        // Each property and its settings are added before any input is applied, because the inputs
        // are matched against the specs these settings make. If the class is one of the
        // properties, that instance becomes plugin.
        for (String name : PROPERTIES) {
            Class<?> pc = Main.findClass(name);
            ApplPropertyBase p = (ApplPropertyBase) Main.create(pc, app);
            plugin = pc == cls ? p : plugin;
            props.add(p);
            Main.settings(p.getSettingsList(), physics.addProp(p.getName()), app);
        }
        for (ApplPropertyBase p : props) {
            PhysicsProp prop = physics.prop(p.getName());
            // Every input whose name is a spec of this property sets it, so one input sets the
            // same name on both properties when both have it.
            in.forEach((k, v) -> {
                if (prop.getSpec(k) != null) {
                    prop.setParamValue(k, Main.parseValue(v));
                }
            });
            // Parameters print only when the class run is the frame utility or a property.
            if (plugin == frameUtil || plugin instanceof ApplPropertyBase) {
                prop.getSpecs().forEach((k, spec) -> model.record("parameter", k, spec + " = " + Arrays.deepToString(prop.getParamValue(k).getValue())));
            }
        }
        // Only attach=0 skips the setup; its frame changes print on the next line.
        if (!"0".equals(in.get("attach"))) {
            frameUtil.setupFrames(app, new MultiphysicsEvent());
        }
        frames();
        // A class that was neither the utility nor a property is created only now, after the
        // frames are attached.
        plugin = plugin != null ? plugin : Main.create(cls, app);
        // Each public method named onEntityAdded becomes a listener on the model's interfaces,
        // called on plugin.
        for (Method m : cls.getMethods()) {
            if (m.getName().equals("onEntityAdded")) {
                model.physics().addListener(event -> call(m, event));
            }
        }
    }

    /** The frame utility whose mode name is the input's. */
    private IDeformedMeshUtil frameUtil(String mode) throws Exception {
        // The first utility whose mode name matches wins; each candidate is created just to ask
        // its mode name. An unknown mode throws.
        for (String name : FRAME_UTILITIES) {
            IDeformedMeshUtil u = (IDeformedMeshUtil) Main.create(Main.findClass(name), app);
            if (u.getModeName().equals(mode)) {
                return u;
            }
        }
        throw new IllegalArgumentException("No frame utility has the mode " + mode);
    }

    private void call(Method handler, ModelEntityListEvent event) {
        try {
            handler.invoke(plugin, event);
        } catch (InvocationTargetException e) {
            // Unchecked exceptions from the hook are rethrown as they are so their type shows;
            // checked ones are wrapped.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dimensions the feature applies to. */
    int[] dims(int sdim) {
        // A class that is not a feature runs on the space dimension alone.
        return plugin instanceof ApplFeatureBase ? ((ApplFeatureBase) plugin).spaceDims(app, sdim) : new int[] {sdim};
    }

    /** The feature joins the interface. */
    void add(PhysicsFeature feature) {
        physics.feature().add(feature);
        if (plugin instanceof ApplFeatureBase) {
            feature.setApplfeature((ApplFeatureBase) plugin);
        }
    }

    /** The hooks for each dimension: dependent variables, variables, equations, frame features. */
    void run(PhysicsFeature feature, int[] dims) {
        // For each dimension, all contributors finish one kind of addition before the next kind
        // starts, and property contributors come before the feature's own.
        for (int dim : dims) {
            Appl2Model m = new Appl2Model(model, dim);
            List<ModelContributor> contributors = new ArrayList<>();
            List<VariableContributor> variables = new ArrayList<>();
            for (ApplPropertyBase p : props) {
                contributors.addAll(Arrays.asList(p.getEquationContributors(physics.prop(p.getName()), app)));
                variables.addAll(Arrays.asList(p.getVariableContributors(physics.prop(p.getName()), app)));
            }
            if (plugin instanceof ApplFeatureBase) {
                contributors.addAll(Arrays.asList(((ApplFeatureBase) plugin).getContributors(feature, app)));
                variables.addAll(Arrays.asList(((ApplFeatureBase) plugin).getPhysicsNodes(feature, app)));
            } else if (plugin instanceof VariableContributor) {
                variables.add((VariableContributor) plugin);
            }
            contributors.forEach(c -> c.addDependentVariables(m, app, feature));
            variables.forEach(v -> v.addVariables(m, app, feature));
            contributors.forEach(c -> c.addEquations(m, app, feature));
            contributors.forEach(c -> c.addFrameFeatures(m, app, feature));
        }
        // The second interface is added once, after all dimensions; order= defaults to 2 and must
        // parse as an integer.
        if (in.containsKey("add")) {
            Physics other = new Physics("c2", in.get("add"), model);
            new PhysicsApp().attach(model, other, model.getStudy(), Integer.parseInt(in.getOrDefault("order", "2")));
            model.physics().add(other);
            model.record("interface", other.tag(), other.getType() + " on " + other.geom());
        }
        frames();
        // Only detach=1 detaches; frames print before and after so the removals show.
        if ("1".equals(in.get("detach"))) {
            frameUtil.detachPhysics(app);
            frames();
        }
    }

    /** Prints each frame and frame feature that was added or changed since last time, and each that went. */
    private void frames() {
        // Each key is two words, kind then name: "frame x" prints with kind frame and name x. A
        // key must hold a space.
        Map<String, String> now = model.describeFrames();
        now.forEach((key, value) -> {
            if (!value.equals(frames.get(key))) {
                model.record(key.split(" ")[0], key.split(" ")[1], value);
            }
        });
        frames.forEach((key, value) -> {
            if (!now.containsKey(key)) {
                model.record(key.split(" ")[0] + "-removed", key.split(" ")[1], value);
            }
        });
        // The snapshot moves on, so each change prints once.
        frames = now;
    }
}
