/*
 * Describes a convection-diffusion coefficient feature as LaTeX equation lines and names the
 * coefficients it exposes. createEquationDisplay writes the equation either for a vector symbol u,
 * with an extra line listing the dependent variables, or for the single dependent variable, and
 * then appends the nabla operator line. getVariables and getVariableNames each return four entries
 * in the same order.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationLine;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class ConvectionDiffusionFeature extends CoefficientPhysicsFeature {
    @Override
    public EquationDisplay createEquationDisplay(StudyFeature sf, PhysicsFeature physfeat, ApplContext aContext) {
        String[] depVars = ApplUtil.getDependentVariables(aContext.getModelApplMode());
        String vectorSymbol = "\\mathbf{u}";
        EquationDisplay display = new EquationDisplay();
        // Any count other than one, including zero, takes the vector form; with zero variables the
        // list line shows nothing between the brackets before ^T.
        if (depVars.length != 1) {
            String varLis = "";
            for (int i = 0; i < depVars.length; i++) {
                varLis = varLis + depVars[i];
                // The separator goes only between entries, so variables u and v give u,\mbox{ }v.
                if (i < depVars.length - 1) {
                    varLis = varLis + ",\\mbox{ }";
                }
            }
            display.addLine(new EquationLine(getTimeDerivativeTerms(sf, physfeat, vectorSymbol, true, false) + "{\\nabla}\\cdot{(-c\\nabla " + vectorSymbol + ")}+{\\beta}\\cdot{\\nabla " + vectorSymbol + "} = f"));
            display.addLine(new EquationLine("\\mathbf{u}=[" + varLis + "]^T"));
        } else {
            String depVar = depVars[0];
            display.addLine(new EquationLine(getTimeDerivativeTerms(sf, physfeat, depVar, true, false) + "{\\nabla}\\cdot{(-c\\nabla " + depVar + ")}+{\\beta}\\cdot{\\nabla " + depVar + "} = f"));
        }
        display.addLine(getNablaOperator(aContext));
        return display;
    }

    public ConvectionDiffusionFeature(ApplContext init) {
        super(PhysicsDB.Res.ConvectionDiffusionEquation, init);
    }

    @Override
    protected String[] getVariableNames() {
        return new String[]{"1", "1", "0", "1"};
    }

    @Override
    protected PhysicsDB.Var[] getVariables() {
        return new PhysicsDB.Var[]{PhysicsDB.Var.f, PhysicsDB.Var.c, PhysicsDB.Var.be, PhysicsDB.Var.da};
    }
}
