// Stand-in for the host's API: the common kinds of study steps.
package com.zentaria.model.analysis;

public enum ComAnalysisID implements AnalysisID {
    Stationary, Transient, Eigenvalue, Eigenfrequency, Frequency
}
