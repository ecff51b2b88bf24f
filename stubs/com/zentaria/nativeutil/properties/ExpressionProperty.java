// Stand-in for the host's API: a property whose value is an expression with a unit.
package com.zentaria.nativeutil.properties;

public class ExpressionProperty extends Property {
    private UnitConverter converter;

    public ExpressionProperty(String name, String descr, String defaultValue) {
        super(name, descr, defaultValue, null);
    }

    public void setUnitConverter(UnitConverter converter) {
        this.converter = converter;
    }
}
