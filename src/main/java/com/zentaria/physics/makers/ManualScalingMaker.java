/*
 * Sets scale variables on a feature's selection, computing the scale factor with the wrapped
 * scaler only for manual scaling features and using unity for all others.
 */
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VarExpr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.FeatureWrapper;
import com.zentaria.physics.util.PhysicsDB;

public class ManualScalingMaker implements VariableMaker {

    FeatureWrapper scaler;

    public ManualScalingMaker(FeatureWrapper scaler) {
        this.scaler = scaler;
    }

    public void makeVariables(Appl2Model api, ApplContext app,
                  PhysicsFeature feature) {
        VarExpr unity = ExprUtil.unity(app.getSDim(api.context()),false);
        // Only features whose application feature ID is ManualScaling get a computed scale; the
        // scaler evaluates it on the feature's grandparent, which must be a PhysicsFeature, from
        // adir, deltar and rI over the feature's selection.
        if (PhysicsDB.Res.ManualScaling.name().equals(feature.getApplfeatureID())) {
            VarExpr adir = new VarExpr(app.getSDim(api.context()),null,feature.getStringArray(PhysicsDB.Var.adir.name()));
            final VarExpr deltar = api.getVariable(PhysicsDB.Var.deltar.name(),feature);
            VarExpr ri = new VarExpr(app.getSDim(api.context()),null,feature.getStringArray(PhysicsDB.Var.rI.name()));
            Expr scale = this.scaler.evaluateIfAllowed(api,app,(PhysicsFeature)feature.getContainer().getContainer(),unity,adir,deltar,ri,feature.selection());
            final VariableInfo vi = api.newVariableInfo().add(true).doPlot(false);
            api.assign(VariableDB.ApiVar.SCALE_FACTOR,scale,feature.selection(), vi);
            // nmanual is defined as 1, so SCALE_DELTA equals deltar multiplied by this named
            // factor.
            VarExpr manualScaling = api.define(PhysicsDB.Var.nmanual,new VarExpr("1"),feature.selection(),vi);
            api.assign(VariableDB.ApiVar.SCALE_DELTA,deltar.times(manualScaling),feature.selection(),vi);
        }else {
            // Features other than manual scaling get unity as a default assignment.
            api.assign(VariableDB.ApiVar.SCALE_FACTOR,unity,feature.selection(),new Appl2Model.VarAssign[]{Appl2Model.VarAssign.DEFAULT});
        }
    }



}
