// Stand-in for the host's API: creates the host's own operations: an analysis of each common kind, by its name.
package com.zentaria.model.operations;

import com.zentaria.core.analysis.BaseAnalysisOperation;
import com.zentaria.model.analysis.ComAnalysisID;

public class OperationManager {
    public static IOperation create(OperationType type, String key) {
        return new BaseAnalysisOperation(ComAnalysisID.valueOf(key));
    }
}
