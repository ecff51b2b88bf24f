// Stand-in for the host's API: lookup of the physical quantities by field name.
package com.zentaria.model.internal.physics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhysicalQuantityManager {
    public static List<String> getSortedPQFieldNames() {
        List<String> names = new ArrayList<>();
        for (PhysicalQuantityID id : PhysicalQuantityID.values()) {
            names.add(id.fieldName());
        }
        Collections.sort(names);
        return names;
    }

    public static boolean isID(String fieldName) {
        return getSortedPQFieldNames().contains(fieldName);
    }

    public static IPhysicalQuantity getID(String fieldName) {
        for (PhysicalQuantityID id : PhysicalQuantityID.values()) {
            if (id.fieldName().equals(fieldName)) {
                return id;
            }
        }
        throw new IllegalArgumentException("Unknown physical quantity: " + fieldName);
    }
}
