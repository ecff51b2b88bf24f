/*
 * Defines a speed-of-sound variable as sqrt(γ·Rs·T) when the named input is active on the feature.
 * γ and Rs are read as model variables under the names IdealGasMaker defines or reads, and T comes
 * from the feature's temperature model input. For example, γ = 1.4, Rs = 287 and T = 293.15 give
 * sqrt(117788) ≈ 343.2.
 */
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class SpeedOfSoundMaker implements VariableMaker
{
    private String activeName;
    private VariableDataBase speedVariable;
    
    public SpeedOfSoundMaker(final String activeName, final VariableDataBase speedVariable) {
        this.activeName = activeName;
        this.speedVariable = speedVariable;
    }
    
    public void makeVariables(final Appl2Model model, final ApplContext context, final PhysicsFeature feature) {
        // Nothing is defined unless activeName is active on the feature.
        if (feature.isActive(this.activeName)) {
            final Expression heatCapacityRatio = model.variable(PhysicsDB.Var.gamma);
            final Expression gasConstant = model.variable(PhysicsDB.Var.Rs);
            final Expression temperature = model.inputVariable(FeatureUtil.findModelInput(feature, PhysicalQuantityID.TEMPERATURE, new String[0]), feature);
            model.defineVariable(this.speedVariable, heatCapacityRatio.times(gasConstant).times(temperature).applyFunction("sqrt"), feature.selection(), new Appl2Model.VarAssign[0]);
        }
    }
}
