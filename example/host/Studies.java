/*
 * run finds the requested step among the provider's, widens the context's valid analysis types,
 * prepares a feature and a study step, records each step property, the solver type and whether the
 * step accepts the feature, then runs the step's multiphysics pass. Any unknown op stops it before
 * the context changes.
 */
package host;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.core.analysis.BaseAnalysisOperation;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.EVAL;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.IOperationProvider;
import com.zentaria.model.operations.OperationType;
import com.zentaria.nativeutil.properties.Property;
import com.zentaria.physics.util.PhysicsDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The host's part for a study step: the interface supports the common steps and the provider's; the step op= (key or
 * short name) is created, initialized on a study step whose properties take the inputs of their names, checked
 * against the feature (port=name makes it a numeric port of that name) and built.
 */
class Studies {
    static void run(IOperationProvider provider, Map<String, String> in, ApplContext ctx) {
        Model model = ctx.getModel();
        Physics physics = ctx.getModelApplMode();
        // With no op input, only a key or short name that is empty matches, otherwise the step is
        // not found.
        String op = in.getOrDefault("op", "");
        BaseAnalysisOperation step = null;
        List<AnalysisID> ids = new ArrayList<>(Arrays.asList(ctx.getValidAnalysisTypes()));
        // Every allowed step's analysis ID joins the valid types, chosen or not; if several match
        // op, the last one wins.
        for (String key : provider.getAllowedSequenceOperations(OperationType.ANALYSIS, null)) {
            BaseAnalysisOperation o = (BaseAnalysisOperation) provider.create(OperationType.ANALYSIS, key);
            ids.add(o.getAnalysisID());
            if (key.equals(op) || o.getAnalysisID().shortName().equals(op)) {
                step = o;
            }
        }
        if (step == null) {
            throw new IllegalArgumentException("No study step " + op);
        }
        // Set before isValidType below, so the check sees the provider's types.
        ctx.setValidAnalysisTypes(ids.toArray(new AnalysisID[0]));
        physics.addProp(VariableDB.ApiRes.i.name());
        // A selection on the space dimension with entity 1.
        PhysicsFeature feature = new PhysicsFeature("feat1", physics, new Selection(ctx.getNSDims(), 1));
        if (in.containsKey("port")) {
            feature.setApplfeatureID(PhysicsDB.Res.Port.name());
            feature.setParamValue(PhysicsDB.Res.PortType.name(), new String[][] {{PhysicsDB.Res.Numeric.name()}});
            feature.setParamValue(PhysicsDB.Res.PortName.name(), new String[][] {{in.get("port")}});
        }

        StudyFeature study = new StudyFeature(step.getAnalysisID(), model);
        // Initialization comes before reading the property set, so the loop sees the step's
        // properties.
        step.initialize(study);
        for (Property p : step.getPropSet().getProperties()) {
            if (in.containsKey(p.getName())) {
                // Input strings go to the study as given; every property is recorded, set or not.
                study.set(p.getName(), in.get(p.getName()));
            }
            model.record("property", p.getName(), p.toString());
        }
        model.record("solver", step.getID(), String.valueOf(step.getSolverType()));
        model.record("valid", feature.getApplfeatureID(), String.valueOf(step.isValidType(ctx.getValidAnalysisTypes(), feature)));
        // The same study is passed for both arguments, with no evaluations.
        step.multiphysics(study, study, new EVAL[0]);
    }
}
