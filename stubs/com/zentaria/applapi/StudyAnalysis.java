// Stand-in for the host's API: which kinds of study step a study has for an interface.
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;

public class StudyAnalysis {
    /** Whether the step is a special case of one of the kinds. */
    public static boolean hasAnalysis(ApplContext context, StudyFeature study, Physics physics, AnalysisID[] ids) {
        for (AnalysisID id : ids) {
            if (study != null && study.getType().isSpecialCaseOf(id.id())) {
                return true;
            }
        }
        return false;
    }
}
