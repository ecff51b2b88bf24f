// Stand-in for the host's API: helpers over the model's physics interfaces and features.
package com.zentaria.applapi;

import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;

import java.util.ArrayList;
import java.util.List;

public class ApplUtil {
    /** The components of every dependent variable of the interface. */
    public static String[] getDependentVariables(Physics physics) {
        List<String> names = new ArrayList<>();
        for (PhysicsField field : physics.getFields().values()) {
            for (String c : field.component()) {
                names.add(c);
            }
        }
        return names.toArray(new String[0]);
    }

    public static String[] getDependentVariableNames(ApplContext context) {
        return getDependentVariables(context.getModelApplMode());
    }

    /** Names are used as they are, with no scope. */
    public static String getFullName(ApplContext context, String name) {
        return name;
    }

    public static void copySelection(PhysicsFeature from, CoeffFeature to) {
        to.selection().set(from.selection());
    }

    public static void addSubFeature(PhysicsFeature feature, CoeffFeature sub) {
        copySelection(feature, sub);
    }
}
