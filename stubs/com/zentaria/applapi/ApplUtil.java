// Stand-in for the host's API: helpers over the model's physics interfaces and features.
package com.zentaria.applapi;

import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.Selection;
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

    public static void copySelection(Selection from, Selection to) {
        to.set(from);
    }

    /** The name, or the name with the lowest number from 1 appended when a frame coordinate or interface already has it. */
    public static String uniqueName(ApplContext context, String name, boolean variable) {
        String unique = name;
        for (int n = 1; isTaken(context, unique); n++) {
            unique = name + n;
        }
        return unique;
    }

    static boolean isTaken(ApplContext context, String name) {
        for (Frame f : context.getModel().frame()) {
            if (java.util.Arrays.asList(f.coord()).contains(name)) {
                return true;
            }
        }
        for (Physics p : context.getModel().physics()) {
            if (p.tag().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the operator to the interface. */
    public static <T> T register(ApplContext context, T operator) {
        return operator;
    }
}
