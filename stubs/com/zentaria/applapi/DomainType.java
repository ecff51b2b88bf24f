// Stand-in for the host's API: kinds of entities a feature can be selected on.
package com.zentaria.applapi;

public enum DomainType {
    ANY, BOUNDARY, EXTERIOR, INTERIOR, ADJACENT
}
