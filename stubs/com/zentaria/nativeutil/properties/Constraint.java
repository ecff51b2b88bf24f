// Stand-in for the host's API: what values a property allows; a list of them when there is one.
package com.zentaria.nativeutil.properties;

public abstract class Constraint {
    public String[] getAllowedValues() {
        return null;
    }
}
