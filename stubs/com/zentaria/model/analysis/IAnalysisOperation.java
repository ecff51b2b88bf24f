// Stand-in for the host's API: a study step of a given kind.
package com.zentaria.model.analysis;

import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.operations.IOperation;
import com.zentaria.nativeutil.properties.PropSet;

public interface IAnalysisOperation extends IOperation {
    String getID();

    PropSet getPropSet();

    /** Whether the step applies to the entity, which supports the given kinds. */
    boolean isValidType(AnalysisID[] ids, ModelEntity parent);
}
