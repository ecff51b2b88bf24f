/*
 * Declares a coefficient feature for a distributed second-order ODE in time with three
 * coefficients, f, d_a and e_a. It renders the equation e_a times the second time derivative plus
 * d_a times the first time derivative equals f. The display uses either the single dependent
 * variable name or a vector u with its component list.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB.Res;
import com.zentaria.physics.util.PhysicsDB.Var;

public class DistributedODE extends CoefficientPhysicsFeature {
    
    public DistributedODE(ApplContext cb) {
        super(Res.DistributedODE, cb);
    }
    
    /**
     * The defaults line up by index with getVariables: f = "1", d_a = "1" and e_a = "0". So by
     * default the equation is first order in time with a unit source.
     */
    @Override
    protected String[] getVariableNames() {
        return new String[]{"1", "1", "0"};
    }

    @Override
    protected Var[] getVariables() {
        return new Var[] {Var.f, Var.da, Var.ea};
    }

    public EquationDisplay createEquationDisplay(StudyFeature studyft, PhysicsFeature pft, ApplContext cb) {
        Physics mph =  cb.getModelApplMode();
        String[] allvars = com.zentaria.applapi.ApplUtil.getDependentVariables(mph);
        EquationDisplay display = new EquationDisplay();
        // Any count other than one, including zero, uses the vector symbol u plus a second line
        // listing its components. Exactly one variable, such as T, is written straight into the
        // derivatives as "\partial^2 T".
        if(allvars.length != 1){
            String name = "";
            for(int i=0; i<allvars.length; i++){
                name += allvars[i];
                if(i < allvars.length-1) name += ",\\mbox{ }";
            }
            display.add(new Equation("e_a \\frac{\\partial^2 \\mathbf{u}}{\\partial t^2}+"+
                        "d_a \\frac{\\partial \\mathbf{u}}{\\partial t} = f"));
            display.add(new Equation("\\mathbf{u}=["+name+"]^T"));
        }
        else{
            display.add(new Equation("e_a \\frac{\\partial^2 "+allvars[0]+"}{\\partial t^2}+"+
                    "d_a \\frac{\\partial "+allvars[0]+"}{\\partial t} = f"));
        }
        return display;
    }

}
