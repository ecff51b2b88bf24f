// Stand-in for the host's API: a study step of a given kind.
package com.zentaria.model.analysis;

import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.IOperation;

public interface IAnalysisOperation extends IOperation {
    boolean isValidType(AnalysisID[] ids, PhysicsFeature feature);
}
