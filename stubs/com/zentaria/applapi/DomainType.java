// Stand-in for the host's API: the kinds of geometric entity a feature may apply to.
package com.zentaria.applapi;

public enum DomainType {
    ALL
}
