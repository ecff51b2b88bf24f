// Stand-in for the host's API: a study step of the model.
package com.zentaria.model.internal;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.IOperation;

import java.util.Arrays;

public class StudyFeature {
    private final AnalysisID type;

    public StudyFeature(AnalysisID type) {
        this.type = type;
    }

    public AnalysisID getType() {
        return type;
    }

    public IOperation getOperation() {
        return new IAnalysisOperation() {
            public boolean isValidType(AnalysisID[] ids, PhysicsFeature feature) {
                return Arrays.asList(ids).contains(type);
            }
        };
    }
}
