// Stand-in for the host's API: the solvers a study step can use.
package com.zentaria.model.analysis;

public enum SolverType {
    Stationary, Transient, Eigenvalue
}
