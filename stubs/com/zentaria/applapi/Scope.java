// Stand-in for the host's API: a name scope.
package com.zentaria.applapi;

public interface Scope {
    String qualify(String name);
}
