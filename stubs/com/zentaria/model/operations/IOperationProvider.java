// Stand-in for the host's API: supplies operations by key; the host asks it for the keys it offers, then creates them.
package com.zentaria.model.operations;

import com.zentaria.model.internal.PropFeatureList;

public interface IOperationProvider {
    IOperation create(OperationType operationType, String operationKey);

    String[] getAllowedSequenceOperations(OperationType operationType, PropFeatureList parent);
}
