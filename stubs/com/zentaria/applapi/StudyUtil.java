// Stand-in for the host's API: what kind of study a study step is.
package com.zentaria.applapi;

import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;

public class StudyUtil {
    /** A step that is a special case of a frequency or eigenfrequency step. */
    public static boolean isFrequencyDomain(StudyFeature study) {
        return study.getType().isSpecialCaseOf(ComAnalysisID.Frequency.id())
                || study.getType().isSpecialCaseOf(ComAnalysisID.Eigenfrequency.id());
    }
}
