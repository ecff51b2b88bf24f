// Stand-in for the host's API: the base of a study step: its kind, its properties and the checks the host makes.
package com.zentaria.core.analysis;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.analysis.SolverType;
import com.zentaria.model.internal.EVAL;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.nativeutil.properties.PropSet;
import com.zentaria.util.license.LicenseType;

public class BaseAnalysisOperation implements IAnalysisOperation {
    private final AnalysisID id;
    protected PropFeature propFeature;
    protected PropSet propSet;

    public BaseAnalysisOperation(AnalysisID id) {
        this.id = id;
    }

    /** The id of the step's kind. */
    public String getID() {
        return id.id();
    }

    public AnalysisID getAnalysisID() {
        return id;
    }

    /** The host hands the step its feature; the properties registered here are held on that feature. */
    public void initialize(PropFeature feature) {
        this.propFeature = feature;
        this.propSet = new PropSet(feature);
    }

    public PropSet getPropSet() {
        return propSet;
    }

    /** The step applies where its kind is a special case of one the entity supports. */
    public boolean isValidType(AnalysisID[] ids, ModelEntity parent) {
        for (AnalysisID a : ids) {
            if (id.isSpecialCaseOf(a.id())) {
                return true;
            }
        }
        return false;
    }

    /** The host's own steps have no solver of their own here. */
    public SolverType getSolverType() {
        return null;
    }

    /** The host calls this when a list of the model changes. */
    public void handleEvent(ModelEntityListEvent event) {
    }

    /** The host calls this when it builds the study; the step needs no licence of its own. */
    public LicenseType[][] multiphysics(StudyFeature studyMain, ModelEntity studyDef, EVAL[] child) {
        return new LicenseType[0][];
    }

    protected boolean isVariableDefined(String name) {
        return propFeature.getModel().physics().getVarData().isDefined(name);
    }
}
