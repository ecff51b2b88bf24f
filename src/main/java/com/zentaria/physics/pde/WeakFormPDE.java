/*
 * Declares a contributing feature whose only coefficient is a user-written weak expression.
 * setCoefficients adds one weak contribution per degree of freedom over the feature's selection,
 * with an integration order taken from each field's discretization. The display is an integral of
 * weak over the domain or boundary level, or a sum over points in 0D.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.physics.util.PhysicsDB.Res;
import com.zentaria.physics.util.PhysicsDB.Var;

public class WeakFormPDE extends CoefficientPhysicsFeature { 
	
    public WeakFormPDE(ApplContext cb) {
        super(Res.WeakFormPDE, cb);
    }
    
    @Override
    protected FeatureSetting[] createSettingsList() {
        // The only setting is a TestFunctionFeature.
        return new FeatureSetting[]{
                new TestFunctionFeature()
        };
    }
    
    @Override
    public IApplFeature.Type getType() {
        return  com.zentaria.model.applapi.IApplFeature.Type.CONTRIBUTING;
    }
    
    @Override
    public void setCoefficients(Appl2Model model, ApplContext cb, PhysicsFeature pft) {
            // Rows of exprs are used in field order and then component order, taking only the
            // first column. k runs on across fields, so there must be at least as many rows as
            // degrees of freedom in total.
            String[][] exprs = pft.getParamValue(Var.weak.name()).getValue();
            int k=0;
            for(String name : cb.getFieldTags()){
                PhysicsField pfield = cb.getPhysicsField(name);
                IDiscretizationInfo discInfo = cb.getDiscretizationInfo(pfield.getField());
                // The integration order follows from the model's discretization order for this
                // field, so each field can integrate at its own order.
                String order = discInfo.getIntegrationOrder(model
                        .getDiscretizationOrder(discInfo));
                VariableInfo weakInfo = model.createWeakInfo(order, 
                        cb.getSelectedFrameType());
                int ndof = pfield.component().length;
                for(int pos=0; pos<ndof; pos++){
                    Expression rhsterm = new Expression(exprs[k][0]);
                    model.addWeak(rhsterm, pft
                        .selection(), weakInfo);
                    k++;
                }
            }
    }
        
    @Override
    protected String[] getVariableNames() {
        return null;
    }

    @Override
    protected Var[] getVariables() {
        return new Var[]{Var.weak};
    }

    public EquationDisplay createEquationDisplay(StudyFeature studyft, PhysicsFeature pft, ApplContext cb) {
        Physics mph =  cb.getModelApplMode();
        int dim = mph.getGeom().getSdim();
        int sdim = mph.getApp().getSDimMax();
        Equation weakEq = new Equation();
        // The boundary level is the difference between dim and sdim. For example, dim 3 with sdim
        // 2 integrates over ∂Ω with dS, and sdim 1 over ∂²Ω with dL. An sdim above 3 leaves the
        // differential empty.
        if(sdim >0){
            String opdim = "";
            if (sdim < dim) opdim = "\\partial";
            if (sdim < dim - 1) opdim += "^2";
            opdim += "\\Omega";
            String part = "";
            switch(sdim){
            case 1: part = "L"; break;
            case 2: part = "S"; break;
            case 3: part = "V"; break;
            }
            weakEq.add("0 = \\int_{"+opdim + "} \\textrm{weak} \\mbox{ } \\partial "+part);
        }
        else{
            // In 0D, weak is summed over points instead of integrated.
            weakEq.add("0 = \\sum_{p_i} \\textrm{weak}_i");
        }
        return new EquationDisplay(weakEq);
    }
}
