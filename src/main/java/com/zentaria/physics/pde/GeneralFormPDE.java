/*
 * Declares the general-form PDE coefficient feature with coefficients f, Γ, d_a and e_a. It builds
 * a display of the time-derivative terms plus the divergence of Γ equal to f, followed by the
 * nabla operator definition. The time terms come from the inherited getTimeDerivativeTerms helper,
 * which is given the study and physics features.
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

public class GeneralFormPDE extends CoefficientPhysicsFeature {

    public GeneralFormPDE(ApplContext cb) {
        super(Res.GeneralFormPDE, cb);
    }
    
    @Override
    protected String[] getVariableNames() {
        // The defaults line up by index with getVariables: f = "1", Γ = "1", d_a = "1" and e_a =
        // "0".
        return new String[]{"1", "1", "1", "0"};
    }

    @Override
    protected Var[] getVariables() {
        return new Var[] {Var.f, Var.Ga, Var.da, Var.ea};
    }

    public EquationDisplay createEquationDisplay(StudyFeature studyft, PhysicsFeature pft, ApplContext cb) {
    	  Physics mph =  cb.getModelApplMode();
          String[] allvars = com.zentaria.applapi.ApplUtil.getDependentVariables(mph);
          EquationDisplay display = new EquationDisplay();
          // Several variables, or none, are shown as the vector u with its components listed after
          // it. A single variable name is inserted directly.
          if(allvars.length != 1){
        	  String name = "";
              for(int i=0; i<allvars.length; i++){
            	  name += allvars[i];
            	  if(i<allvars.length-1)name+=",\\mbox{ }";
              }
              display.add(new Equation(getTimeDerivativeTerms(studyft, pft, "\\mathbf{u}", true, true)+
              			"{\\nabla}\\cdot{\\Gamma}=f"));
              display.add(new Equation("\\mathbf{u}=["+name+"]^T"));
          }
          else{
              display.add(new Equation(getTimeDerivativeTerms(studyft, pft, allvars[0], true, true)+
            		  	"{\\nabla}\\cdot{\\Gamma}=f"));
          }
          // The nabla operator line is added after either branch, so it is always the last
          // equation shown.
          display.add(this.getNablaOperator(cb));
          return display;
    }

}
