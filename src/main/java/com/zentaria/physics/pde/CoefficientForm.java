/*
 * Builds the coefficient-form PDE feature, bound in the constructor to its resource entry. Two
 * overrides supply an eight-entry string array and an eight-entry coefficient array.
 * createEquationDisplay renders the governing equation as LaTeX: the inherited time-derivative
 * terms come first, then the divergence, convection, absorption and source terms, and the
 * inherited nabla operator line closes the list.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DependentVariables;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationList;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class CoefficientForm
extends CoefficientPhysicsFeature {
    public CoefficientForm(ApplContext context) {
        super(PhysicsDB.Res.CoefficientFormPDE, context);
    }

    @Override
    protected String[] getVariableNames() {
        // Read position by position against getVariables, the "1" entries fall on c, f and da, and
        // the "0" entries fall on the other five.
        return new String[]{"1", "0", "1", "0", "1", "0", "0", "0"};
    }

    @Override
    protected PhysicsDB.Var[] getVariables() {
        return new PhysicsDB.Var[]{PhysicsDB.Var.c, PhysicsDB.Var.a, PhysicsDB.Var.f, PhysicsDB.Var.ea, PhysicsDB.Var.da, PhysicsDB.Var.b, PhysicsDB.Var.be, PhysicsDB.Var.ga};
    }

    public EquationList createEquationDisplay(StudyFeature studyFeature, PhysicsFeature physicsFeature, ApplContext context) {
        String[] variables = DependentVariables.getNames(context.getModelApplMode());
        EquationList equations = new EquationList();
        // A single dependent variable is written inline, so u gives ...+au=f, while zero or
        // several names take the bold-vector branch; with zero names the component line reads [
        // ]^T.
        if (variables.length == 1) {
            equations.add(new Equation(this.getTimeDerivativeTerms(studyFeature, physicsFeature, variables[0], true, true) + "{\\nabla}\\cdot{(-c\\nabla " + variables[0] + "-{\\alpha}" + variables[0] + "+{\\gamma})}+" + "{\\beta}\\cdot{\\nabla " + variables[0] + "}+a" + variables[0] + "=f"));
        } else {
            // Several dependent variables: show the vector form and list its components
            String components = "";
            for (int i = 0; i < variables.length; ++i) {
                components = components + variables[i];
                // Skips the separator after the last name, so u1 and u2 become u1,\mbox{ }u2.
                if (i >= variables.length - 1) continue;
                components = components + ",\\mbox{ }";
            }
            // The vector equation uses the bold u symbol in place of the individual names, and the
            // next line expands that symbol into its components.
            equations.add(new Equation(this.getTimeDerivativeTerms(studyFeature, physicsFeature, "\\mathbf{u}", true, true) + "{\\nabla}\\cdot{(-c\\nabla \\mathbf{u}-{\\alpha}\\mathbf{u}+{\\gamma})}+" + "{\\beta}\\cdot{\\nabla \\mathbf{u}}+a\\mathbf{u}=f"));
            equations.add(new Equation("\\mathbf{u}=[" + components + "]^T"));
        }
        equations.add(this.getNablaOperator(context));
        return equations;
    }
}
