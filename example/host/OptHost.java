/*
 * Three static entry points work on an optimization feature: create builds the two features that
 * take more constructor arguments than the context, setUp chooses the entity dimension and applies
 * every settings definition, and contribute adds the named children and passes the parent and each
 * child to run. run calls the variable contributors, then the model contributors, then records any
 * post expressions. No state is shared between calls; everything arrives as arguments, and results
 * go to the model through model.record.
 */
package host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.e;
import com.zentaria.applapi.stdfeatures.CompositeSettings;
import com.zentaria.applapi.v;
import com.zentaria.model.applapi.IApplPostInfoProvider;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.ExpressionInfo;
import com.zentaria.physics.opt.ControlVariableFieldFeature;
import com.zentaria.physics.opt.ControlVariables;
import com.zentaria.physics.opt.OptDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part for features on the ApplFeature base (the optimization features): it sets a
 * feature up on its entity dimension with its settings under all their hook names, adds the child
 * features that input children names (children=ValueColumn,TimeColumn), and runs every contributor.
 */
class OptHost {
    /** The features that the host registers with more than the context; null for the others. */
    static Object create(Class<?> cls, Object ctx) {
        if (cls == ControlVariables.class) {
            return new ControlVariables((e) ctx, OptDB.Res.GlobalControlVariables, true);
        }
        if (cls == ControlVariableFieldFeature.class) {
            return new ControlVariableFieldFeature((ApplMode) ctx, true);
        }
        return null;
    }

    /** The entity dimension (edim if given, else the highest the feature offers) and the settings. */
    static void setUp(ApplFeature f, PhysicsFeature feature, e ctx, int dim, String edim) {
        // With no edim input the highest dimension the feature offers wins: getDims giving {1, 2}
        // yields 2, and an empty array falls back to dim. A non-numeric edim throws
        // NumberFormatException.
        int d = edim != null ? Integer.parseInt(edim) : Arrays.stream(f.getDims(ctx, dim)).max().orElse(dim);
        // A negative dimension gets no entities; otherwise the feature's current entities are kept
        // on the new dimension.
        feature.selection().set(new Selection(d, d < 0 ? new int[0] : feature.selection().entities()));
        feature.setApplfeature(f);
        // One builder serves every settings definition, so each sees what the earlier ones added
        // to the feature.
        v builder = new v(feature);
        for (PropertyDef s : f.getSettingsList()) {
            settings(s, builder, ctx);
        }
    }

    /**
     * Every hook runs on each definition in this fixed order, on the same builder and context.
     */
    static void settings(PropertyDef s, v b, e ctx) {
        s.d(b, ctx);
        s.e(b, ctx);
        s.b(b, ctx);
        s.c(b, ctx);
        s.a(b, ctx);
        s.addProperties(b, ctx);
        s.setValidValues(b, ctx);
        s.setDefaults(b, ctx);
        s.updateProperties(b, ctx);
        s.checkProperties(b, ctx);
        s.onValidateStart(b, ctx);
        s.onValidateBeforeSettings(b, ctx);
        s.validateSettings(b, ctx);
        s.onValidateEnd(b, ctx);
        s.onValidateFinal(b, ctx);
        // A composite's inner settings go through the same hooks only after the outer definition
        // has finished all of its own.
        if (s instanceof CompositeSettings) {
            settings(((CompositeSettings) s).getInner(), b, ctx);
        }
    }

    /** Adds the children, then runs the contributors of the feature and of each child. */
    static void contribute(ApplFeature f, PhysicsFeature feature, e ctx, Map<String, String> in, Model model) {
        // The parent comes first, so its contributors run before any child's.
        List<PhysicsFeature> all = new ArrayList<>(List.of(feature));
        Map<String, Integer> count = new HashMap<>();
        // With limit 0 trailing empty strings are dropped; a missing input splits to a single
        // empty name, which the check below skips, as it does a gap in "a,,b".
        for (String name : in.getOrDefault("children", "").split(",", 0)) {
            if (name.isEmpty()) {
                continue;
            }
            ApplFeature c = Arrays.stream(f.getChildFeatures(ctx)).filter(x -> x.getName().equals(name)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("No_child_feature_" + name));
            // Tags are numbered per short name from 1, so two children with short name S become S1
            // and S2.
            PhysicsFeature child = feature.feature().create(c.getShortName() + count.merge(c.getShortName(), 1, Integer::sum));
            // The child is set up on the parent's entity dimension with no edim input.
            setUp(c, child, ctx, feature.getEdim(), null);
            child.getSpecs().forEach((p, spec) -> {
                // An input key matching a parameter name overrides it in every child that has that
                // parameter.
                if (in.containsKey(p)) {
                    child.setParamValue(p, Main.parseValue(in.get(p)));
                }
                // Recorded after the override, so the printed value is the one the contributors
                // will read.
                model.record("parameter", child.getTag() + "." + p, spec + " = " + Arrays.deepToString(child.getParamValue(p).getValue()));
            });
            all.add(child);
        }
        for (PhysicsFeature pf : all) {
            // The cast needs each feature, the parent included, to carry an ApplFeature; children
            // get theirs in setUp.
            run((ApplFeature) pf.getApplfeature(), pf, ctx, model);
        }
    }

    static void run(ApplFeature f, PhysicsFeature feature, e ctx, Model model) {
        Appl2Model m = new Appl2Model(model, feature.getEdim(), feature.scopeDot());
        // All variable contributors finish before any model contributor starts.
        for (VariableContributor c : concat(f.getRequiredFeatures(feature, ctx), f.a(feature, ctx))) {
            c.defineVariables(m, ctx, feature);
            c.a(m, ctx, feature);
        }
        // Each contributor runs all six hooks before the next begins, in the order GUI features,
        // contributors, then the third group.
        for (ModelContributor c : concat(f.getGuiFeatures(feature, ctx), f.getContributors(feature, ctx), f.b(feature, ctx))) {
            c.createVariables(m, ctx, feature);
            c.createModelFeatures(m, ctx, feature);
            c.createOptFeatures(m, ctx, feature);
            c.b(m, ctx, feature);
            c.c(m, ctx, feature);
            c.postProcess(m, ctx, feature);
        }
        if (f instanceof IApplPostInfoProvider) {
            IApplPostInfoProvider p = (IApplPostInfoProvider) f;
            for (ExpressionInfo.Data d : concat(p.getGlobalPostExprs(ctx, feature), p.getScalarDomainPostExprs(ctx, feature, feature.getEdim()))) {
                model.record("post", feature.getTag(), d.toString());
            }
        }
    }

    /**
     * Allowed because the method is static and only reads the generic array.
     */
    @SafeVarargs
    static <T> List<T> concat(T[]... arrays) {
        List<T> all = new ArrayList<>();
        // Arrays keep their order; an empty array adds nothing and a null one makes Arrays.asList
        // throw NullPointerException.
        for (T[] a : arrays) {
            all.addAll(Arrays.asList(a));
        }
        return all;
    }
}
