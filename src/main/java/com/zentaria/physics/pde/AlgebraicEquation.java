/*
 * Declares a contributing coefficient feature with one coefficient, f, whose default is "0", and
 * shows it as the algebraic equation f(...) = 0 over every dependent variable of the model's
 * physics interface. The arrays from getVariables and getVariableNames line up by index, so Var.f
 * pairs with "0".
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB.Res;
import com.zentaria.physics.util.PhysicsDB.Var;

public class AlgebraicEquation extends CoefficientPhysicsFeature {
    
    public AlgebraicEquation(ApplContext cb){
        super(Res.AlgebraicEquation, cb);
    }
    
    @Override
    public IApplFeature.Type getType() {
        return com.zentaria.model.applapi.IApplFeature.Type.CONTRIBUTING;
    }
    
    @Override
    protected String[] getVariableNames() {
        return new String[]{"0"};
    }

    @Override
    protected Var[] getVariables() {
        return new Var[]{Var.f};
    }

    /**
     * Joins the dependent variable names with a LaTeX spaced comma. For example, {u, v} gives
     * "f(u,\mbox{ }v) = 0", and an empty array gives "f() = 0".
     */
    public EquationDisplay createEquationDisplay(StudyFeature studyft, PhysicsFeature pft, ApplContext cb) {
    	  Physics mph =  cb.getModelApplMode();
          String[] allvars = ApplUtil.getDependentVariables(mph);
          EquationDisplay display = new EquationDisplay();
          String name = "";
          for(int i=0; i<allvars.length; i++){
        	  name += allvars[i];
        	  if(i<allvars.length-1)name+=",\\mbox{ }";
          }
          display.add(new Equation("f("+name+") = 0"));
          return display;
    }
}
