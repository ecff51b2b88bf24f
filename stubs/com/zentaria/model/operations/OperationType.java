// Stand-in for the host's API: the kinds of operations.
package com.zentaria.model.operations;

public enum OperationType {
    ANALYSIS
}
