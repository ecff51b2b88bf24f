// Stand-in for the host's API: kinds of study steps that combine other steps.
package com.zentaria.model.analysis;

public enum SpecialAnalysisID implements AnalysisID {
    Frequencymodal, Transientmodal
}
