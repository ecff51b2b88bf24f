// Stand-in for the host's API: the variables defined for the whole model and the names they go by (see VarData).
package com.zentaria.model.applapi;

import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

public interface IVariableData {
    /** Names in the expression, completed as seen from the scope. */
    String replaceWithCompleteNames(String expression, String scope);

    /** The expression with the "root." prefix taken off its names. */
    String checkRemoveRoot(String expression);

    void addScalarVariable(String name, String expr, Selection sel, VariableInfo info);

    boolean isDefined(String name);

    void resetVariables(Physics physics);

    void updateVariables(Physics physics, boolean[] what);

    void updateVariables(PhysicsFeature feature, boolean[] flags);
}
