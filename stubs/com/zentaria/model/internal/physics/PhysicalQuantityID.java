// Stand-in for the host's API: the physical quantities that the plug-in names, with their SI units.
package com.zentaria.model.internal.physics;

import java.util.Locale;

public enum PhysicalQuantityID implements IPhysicalQuantity {
    COMPLIANCE("1/Pa", 1, -1, 2, 0, 0, 0),
    COUPLINGSTRAINCHARGE("C/N", -1, -1, 3, 1, 0, 0),
    COUPLINGSTRESSCHARGE("C/m^2", -2, 0, 1, 1, 0, 0),
    DIMENSIONLESS("1", 0, 0, 0, 0, 0, 0),
    DISPLACEMENT("m", 1, 0, 0, 0, 0, 0),
    DISPLACEMENTFIELD("C/m^2", -2, 0, 1, 1, 0, 0),
    ELASTICITY("Pa", -1, 1, -2, 0, 0, 0),
    ELECTRICCONDUCTIVITY("S/m", -3, -1, 3, 2, 0, 0),
    ELECTRICFIELD("V/m", 1, 1, -3, -1, 0, 0),
    ENERGY("J", 2, 1, -2, 0, 0, 0),
    FREQUENCY("Hz", 0, 0, -1, 0, 0, 0),
    HEATCAPACITY("J/(kg*K)", 2, 0, -2, 0, -1, 0),
    LENGTH("m", 1, 0, 0, 0, 0, 0),
    LOSSFACTOR("1", 0, 0, 0, 0, 0, 0),
    MOLARMASS("kg/mol", 0, 1, 0, 0, 0, -1),
    PERMITTIVITY("F/m", -3, -1, 4, 2, 0, 0),
    POWER("W", 2, 1, -3, 0, 0, 0),
    PRESSURE("Pa", -1, 1, -2, 0, 0, 0),
    RATIOOFSPECIFICHEAT("1", 0, 0, 0, 0, 0, 0),
    RELPERMITTIVITY("1", 0, 0, 0, 0, 0, 0),
    SPEEDOFSOUND("m/s", 1, 0, -1, 0, 0, 0),
    TEMPERATURE("K", 0, 0, 0, 0, 1, 0),
    VELOCITY("m/s", 1, 0, -1, 0, 0, 0);

    private final String unit;
    private final int[] dimension;

    PhysicalQuantityID(String unit, int l, int m, int t, int i, int k, int n) {
        this.unit = unit;
        this.dimension = new int[] {l, m, t, i, k, n, 0};
    }

    public String fieldName() {
        return name().toLowerCase(Locale.ENGLISH);
    }

    public String descr() {
        return name().charAt(0) + name().substring(1).toLowerCase(Locale.ENGLISH);
    }

    public String unit() {
        return unit;
    }

    public int[] dimension() {
        return dimension.clone();
    }
}
