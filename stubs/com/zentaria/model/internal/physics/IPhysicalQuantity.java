// Stand-in for the host's API: a physical quantity: name, unit and SI dimension.
package com.zentaria.model.internal.physics;

public interface IPhysicalQuantity {
    String fieldName();

    String descr();

    String unit();

    /** Exponents of length, mass, time, current, temperature, amount and luminous intensity. */
    int[] dimension();
}
