// Stand-in for the host's API: the names the model's variables go by; the stand-in holds no variable data, so names stay as written.
package com.zentaria.model.internal;

import com.zentaria.model.applapi.IVariableData;

public class VarData implements IVariableData {
    public String replaceWithCompleteNames(String expression, String scope) {
        return expression;
    }

    public String checkRemoveRoot(String expression) {
        return expression.replaceAll("(?<![\\w.])root\\.", "");
    }
}
