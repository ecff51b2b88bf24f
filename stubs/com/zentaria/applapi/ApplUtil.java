// Stand-in for the host's API: helpers over the model's physics interfaces and features.
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.SelectionEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.Frame;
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

    public static String[] getDependentVariableNames(Physics physics) {
        return getDependentVariables(physics);
    }

    /** The components of the dependent variables of a quantity; the stand-in's are all dimensionless. */
    public static String[] getDependentVariables(ApplContext context, IPhysicalQuantity quantity) {
        return getDependentVariables(context.getModelApplMode());
    }

    public static String[] getComponentNames(ApplContext context) {
        return getDependentVariableNames(context);
    }

    public static String[] getFieldNames(ApplContext context) {
        return getDependentVariableNames(context);
    }

    public static String[] getFieldComponents(ApplContext context) {
        return getDependentVariableNames(context);
    }

    public static String[] getFieldVariables(Physics physics, ApplContext context, String[] quantities) {
        return getDependentVariables(physics);
    }

    public static void linkFeature(PhysicsFeature feature, CoeffFeature coeff) {
        copySelection(feature, coeff);
    }

    public static void finishCoeffFeature(PhysicsFeature feature, CoeffFeature coeff) {
        copySelection(feature, coeff);
    }

    public static void copySelection(PhysicsFeature from, Init to) {
        to.selection().set(from.selection());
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

    /** The model entity that the feature added; the stand-in hands back the entity itself. */
    public static <T> T resolve(ApplContext context, T entity) {
        return entity;
    }

    /** Gives the target the entities of the selection. */
    public static void assignSelection(Selection selection, Selection target) {
        target.set(selection);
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

    /** The study step is of one of the kinds for the feature. */
    public static boolean isAnalysisType(ApplContext context, StudyFeature study, SelectionEntity feature, AnalysisID[] ids) {
        return ((IAnalysisOperation) study.getOperation()).isValidType(ids, (PhysicsFeature) feature);
    }
}
