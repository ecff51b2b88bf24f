/*
 * Declares a Laplace equation feature that has no user-editable coefficients. On domain-level
 * models, setCoefficients adds a coefficient feature with c = 1 over the feature's selection. The
 * display shows the divergence of minus the gradient of u equal to zero, plus the nabla operator.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB.Res;
import com.zentaria.physics.util.PhysicsDB.Var;

public class LaplaceEquation extends CoefficientPhysicsFeature {
    
    public LaplaceEquation(ApplContext cb) {
        super(Res.LaplaceEquation, cb);
    }
    
    @Override
    protected String[] getVariableNames() {
        // Both arrays are empty, so this feature defines no coefficient parameters of its own. The
        // only coefficient comes from setCoefficients.
        return new String[] {};
    }
    
    @Override
    protected Var[] getVariables() {
        return new Var[] {};
    }
    
    @Override
    public void setCoefficients(Appl2Model model, ApplContext cb,
            PhysicsFeature pft) {
        // Models below domain level get no coefficients from this feature.
        if (!model.isDomainLevel()) return;
        int sdim = model.getDimension();        
        // The coefficient info is built from this feature's field names, with one entry set to the
        // model dimension and the currently selected frame.
        CoeffFeature cft = model.addCoeffFeature(model.createCoeffInfo(this
                .getFieldNames(), new int[] { sdim }, cb.getFrame(cb
                .getSelectedFrameType())));
        // Diffusion coefficient c as the 1-by-1 matrix "1". This is the only coefficient set here,
        // and it matches the displayed ∇·(-∇u) = 0.
        cft.set("c", new String[][] {{"1"}});
        
        // Copying the selection restricts the coefficients to the entities where the physics
        // feature is selected.
        ApplUtil.copySelection(pft, cft);
    }
    
    public EquationDisplay createEquationDisplay(
            StudyFeature studyft, PhysicsFeature pft, ApplContext cb) {
        Physics mph = cb.getModelApplMode();
        String[] allvars = ApplUtil.getDependentVariables(mph);
        EquationDisplay display = new EquationDisplay();
        // Any count other than one uses vector notation with a component line. A single name, such
        // as u, gives "{\nabla}\cdot{(- \nabla u)} = 0".
        if (allvars.length != 1) {
            String name = "";
            for (int i = 0; i < allvars.length; i++) {
                name = name + allvars[i];
                if (i < allvars.length - 1) {
                    name = name + ",\\mbox{ }";
                }
            }
            display
                    .add(new Equation(
                            "{\\nabla}\\cdot{(- \\nabla \\mathbf{u})} = 0"));
            display.add(new Equation("\\mathbf{u}=[" + name + "]^T"));
        }
        else {
            display.add(new Equation("{\\nabla}\\cdot{(- \\nabla "
                    + allvars[0] + ")} = 0"));
        }
        display.add(this.getNablaOperator(cb));
        return display;
    }
    
}
