// Stand-in for the host's API: a study step of the model.
package com.zentaria.model.internal;

import com.zentaria.core.analysis.BaseAnalysisOperation;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.operations.IOperation;

public class StudyFeature extends PropFeature {
    private final AnalysisID type;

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

    public IOperation getOperation() {
        return new BaseAnalysisOperation(type);
    }
}
