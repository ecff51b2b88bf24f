// Stand-in for the host's API: the variable of a physical quantity; the host's short names of some quantities and the
// vector quantities are listed here.
package com.zentaria.applapi.variables;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

import java.util.List;
import java.util.Map;

public class QuantityVariable implements VariableDataBase {
    private static final Map<IPhysicalQuantity, String> NAMES = Map.of(
            PhysicalQuantityID.TEMPERATURE, "T", PhysicalQuantityID.PRESSURE, "p",
            PhysicalQuantityID.MOLARMASS, "Mn", PhysicalQuantityID.HEATCAPACITY, "Cp",
            PhysicalQuantityID.RATIOOFSPECIFICHEAT, "gamma", PhysicalQuantityID.SPEEDOFSOUND, "cs");
    private static final List<IPhysicalQuantity> VECTORS = List.of(PhysicalQuantityID.DISPLACEMENT,
            PhysicalQuantityID.DISPLACEMENTFIELD, PhysicalQuantityID.ELECTRICFIELD, PhysicalQuantityID.VELOCITY);

    private final IPhysicalQuantity quantity;

    public QuantityVariable(IPhysicalQuantity quantity) {
        this.quantity = quantity;
    }

    /** The short name, else the quantity's field name. */
    public String name() {
        return NAMES.getOrDefault(quantity, quantity.fieldName());
    }

    public String descr() {
        return quantity.descr();
    }

    public String symbol() {
        return name();
    }

    public String matName() {
        return name();
    }

    public int[] size() {
        return VECTORS.contains(quantity) ? Expression.VECTOR_SIZE : SCALAR;
    }

    public int[] dimension() {
        return quantity.dimension();
    }

    public String unit() {
        return quantity.unit();
    }

    public IPhysicalQuantity id() {
        return quantity;
    }

    public ParamSpec spec() {
        return new ParamSpec(descr(), symbol(), quantity, size());
    }
}
