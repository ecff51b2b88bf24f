// Stand-in for the host's API: the kinds of selection a feature belongs to.
package com.zentaria.applapi;

public enum DomainType {
    FLUX, BOUNDARY_CONDITION, CONSTRAINT, GEOMETRY, MESH, ALL, EXTERIOR, INTERIOR, ANY, BOUNDARY, ADJACENT
}
