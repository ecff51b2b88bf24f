/*
 * Lets the host build and drive makers. create constructs the known maker classes with the
 * arguments their owning feature would pass. settings puts the inputs they need onto the feature
 * and runs their settings hooks, and variables runs their variable hooks against an Appl2Model at
 * the context's dimension. Main calls them in that order, after setting the user's inputs on the
 * feature, so the defaults set here only fill gaps the inputs left.
 */
package host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.MaterialPropertyUser;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.ResourceMaker;
import com.zentaria.applapi.ResourceSet;
import com.zentaria.applapi.SettingsDefiner;
import com.zentaria.applapi.SettingsLinker;
import com.zentaria.applapi.SettingsUi;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.makers.ShlagMaker;
import com.zentaria.applapi.util.MaterialProperty;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.physics.makers.AdvMatMaker;
import com.zentaria.physics.makers.IdealGasMaker;
import com.zentaria.physics.makers.SpeedOfSoundMaker;
import com.zentaria.physics.makers.VectorShlagMaker;
import com.zentaria.physics.util.PhysicsDB;

import java.util.Map;

/**
 * The host's part for makers: it creates each as the feature that owns it would (the gas makers for that feature's
 * ideal gas setting, which is on unless idealGas=0; the vector maker for the interface's first field, type=IN_PLANE|OUT_OF_PLANE|FULL_3D),
 * then runs its settings hooks, then its variables.
 */
class Makers {
    /**
     * The same name is given to both gas makers and is defined as a boolean parameter on the
     * feature in settings, so the two refer to one parameter.
     */
    static final String MODEL = PhysicsDB.Res.idealGas.name();

    static Object create(Class<?> cls, Map<String, String> in, ApplContext ctx) throws Exception {
        // Dispatch is by simple name only; any unlisted class goes through Main.create.
        switch (cls.getSimpleName()) {
            case "IdealGasMaker":
                return new IdealGasMaker(MODEL, "idealGasSettings", false);
            case "SpeedOfSoundMaker":
                return new SpeedOfSoundMaker(MODEL, new QuantityVariable(PhysicalQuantityID.SPEEDOFSOUND));
            case "AdvMatMaker":
                return new AdvMatMaker(false);
            case "VectorShlagMaker":
                // The maker gets the context's first field tag. The type input picks the vector
                // type, IN_PLANE by default, and an unknown name throws IllegalArgumentException
                // from valueOf.
                return new VectorShlagMaker(PhysicalQuantityID.DISPLACEMENT, (PhysicsApp) ctx,
                        VectorShlagMaker.VECTOR_TYPE.valueOf(in.getOrDefault("type", "IN_PLANE")), ctx.getFieldTags()[0]);
            default:
                return Main.create(cls, ctx);
        }
    }

    /** Whether the host has a call for the plug-in: a maker of one of the kinds run below. */
    static boolean isMaker(Object plugin) {
        // This list decides what Main accepts as a maker; a plug-in matching none of these kinds
        // makes the run fail.
        return plugin instanceof VariableMaker || plugin instanceof MaterialPropertyUser || plugin instanceof SettingsDefiner
                || plugin instanceof SettingsLinker || plugin instanceof ResourceMaker || plugin instanceof ShlagMaker;
    }

    /** Material properties become inputs of the feature; then the settings hooks, in the host's order. */
    static void settings(Object plugin, PhysicsFeature feature, ApplContext ctx) {
        Model model = ctx.getModel();
        // Every VariableMaker, not only the gas makers, gets the boolean parameter. It is set to 1
        // unless an input already set it, so idealGas=0 keeps it off.
        if (plugin instanceof VariableMaker) {
            feature.setSpec(MODEL, new BooleanSpec(PhysicsDB.Res.idealGas.descr()));
            if (!feature.hasParam(MODEL)) {
                feature.setParamValue(MODEL, new String[][] {{"1"}});
            }
        }
        if (plugin instanceof MaterialPropertyUser) {
            for (MaterialProperty p : ((MaterialPropertyUser) plugin).getResources()) {
                // Each material property is recorded and becomes a parameter spec of the feature.
                model.record("material-property", p.getName(), p.toString());
                feature.setSpec(p.getName(), p.getSpec());
                // A default is used only when the property has one and no input has already set
                // that parameter.
                if (p.getDefault().length > 0 && !feature.hasParam(p.getName())) {
                    feature.setParamValue(p.getName(), p.getDefault());
                }
            }
        }
        // One SettingsUi serves both the definer and the linker hooks, with the definer's three
        // steps running first.
        SettingsUi ui = new SettingsUi(feature, model);
        if (plugin instanceof SettingsDefiner) {
            SettingsDefiner d = (SettingsDefiner) plugin;
            d.configureUi(ui, ctx);
            d.defineChoices(ui, ctx);
            d.setDefaults(ui, ctx);
        }
        if (plugin instanceof SettingsLinker) {
            ((SettingsLinker) plugin).buildPanel(ui, ctx);
            ((SettingsLinker) plugin).linkInputs(ui, ctx);
        }
        if (plugin instanceof ResourceMaker) {
            ResourceMaker r = (ResourceMaker) plugin;
            // The five ResourceMaker hooks run in this fixed order on one ResourceSet for the
            // feature.
            ResourceSet res = new ResourceSet(feature, model);
            r.addVariables(res, (PhysicsApp) ctx);
            r.setDefaults(res, (PhysicsApp) ctx);
            r.configure(res, (PhysicsApp) ctx);
            r.describe(res, (PhysicsApp) ctx);
            r.setAllowedValues(res, (PhysicsApp) ctx);
        }
    }

    static void variables(Object plugin, PhysicsFeature feature, ApplContext ctx) {
        // Variables are made in a model whose dimension comes from the context's getNSDims.
        Appl2Model api = new Appl2Model(ctx.getModel(), ctx.getNSDims(), ctx);
        if (plugin instanceof VariableMaker) {
            ((VariableMaker) plugin).makeVariables(api, ctx, feature);
        }
        // A plug-in that is both a VariableMaker and a ShlagMaker gets both calls, with its
        // variables made first.
        if (plugin instanceof ShlagMaker) {
            ((ShlagMaker) plugin).create(api, (PhysicsApp) ctx, feature);
        }
    }
}
