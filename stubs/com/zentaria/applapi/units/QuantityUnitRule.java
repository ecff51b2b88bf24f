// Stand-in for the host's API: a rule that takes units from the physical quantities chosen in a property.
package com.zentaria.applapi.units;

public class QuantityUnitRule implements UnitRule {
}
