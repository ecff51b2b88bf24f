// Stand-in for the host's API: takes the study types a plug-in registers; each registration is recorded.
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.Model;

import java.util.ArrayList;
import java.util.List;

public class OperationController {
    private final Model model;

    public OperationController(Model model) {
        this.model = model;
    }

    public void registerAnalysis(String id, String descr, String shortName, String icon) {
        model.record("analysis", id, descr + " " + shortName + " " + icon);
    }

    /** The steps, in the order they run. */
    public void registerStudySteps(String id, AnalysisID[] steps) {
        List<String> ids = new ArrayList<>();
        for (AnalysisID s : steps) {
            ids.add(s.id());
        }
        model.record("study-steps", id, String.join(",", ids));
    }
}
