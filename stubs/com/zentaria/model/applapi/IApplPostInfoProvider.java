// Stand-in for the host's API: a feature that offers expressions for results; the host lists them.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.ExpressionInfo;

public interface IApplPostInfoProvider {
    ExpressionInfo.Data[] getGlobalPostExprs(IApplMode mode, PhysicsFeature feature);

    ExpressionInfo.Data[] getScalarDomainPostExprs(IApplMode mode, PhysicsFeature feature, int dim);
}
