// Stand-in for the host's API: the names the model's variables go by.
package com.zentaria.model.applapi;

public interface IVariableData {
    /** Names in the expression, completed as seen from the scope. */
    String replaceWithCompleteNames(String expression, String scope);

    /** The expression with the "root." prefix taken off its names. */
    String checkRemoveRoot(String expression);
}
