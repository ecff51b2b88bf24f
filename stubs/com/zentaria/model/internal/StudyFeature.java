// Stand-in for the host's API: a study step of the model.
package com.zentaria.model.internal;

import com.zentaria.core.analysis.BaseAnalysisOperation;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.operations.IOperation;

public class StudyFeature extends PropFeature {
    private final AnalysisID type;
    private final java.util.Map<String, String[]> arrays = new java.util.HashMap<>();

    public StudyFeature(AnalysisID type) {
        this(type, null);
    }

    public StudyFeature(AnalysisID type, Model model) {
        super(type.id(), model);
        this.type = type;
    }

    public AnalysisID getType() {
        return type;
    }

    /** A string array setting of the study step, null when it has none. */
    public String[] getStringArray(String name) {
        return arrays.get(name);
    }

    public IOperation getOperation() {
        return new BaseAnalysisOperation(type);
    }
}
