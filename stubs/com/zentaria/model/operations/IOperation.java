// Stand-in for the host's API: a study step.
package com.zentaria.model.operations;

public interface IOperation {
}
