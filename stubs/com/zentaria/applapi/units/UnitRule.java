// Stand-in for the host's API: a rule for the units of a physics interface.
package com.zentaria.applapi.units;

public interface UnitRule {
}
