// Stand-in for the host's API: converts the units of a study step's expressions.
package com.zentaria.nativeutil.properties;

public class UnitConverter {
}
