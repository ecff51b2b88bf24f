// Stand-in for the host's API: converts units and names to what the user sees; the stand-in shows them as they are.
package com.zentaria.nativeutil.properties;

public class UnitConverter {
    public String toString(String name) {
        return name;
    }
}
