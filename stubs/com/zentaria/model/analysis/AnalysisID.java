// Stand-in for the host's API: the kind of a study step.
package com.zentaria.model.analysis;

public interface AnalysisID {
}
