// Stand-in for the host's API: defines the variable of a physical quantity from the feature's model input for it.
package com.zentaria.applapi.quantities;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class QuantityMaker implements VariableMaker {
    private final PhysicalQuantityID quantity;
    private final QuantityVariable variable;

    public QuantityMaker(PhysicalQuantityID quantity, ApplContext context) {
        this.quantity = quantity;
        this.variable = new QuantityVariable(quantity);
    }

    /** The quantity's unit and label; the variable is announced. */
    protected VariableInfo createVariableInfo(Appl2Model model, ApplContext context, String name) {
        return model.defaultVariableInfo().id(quantity).description(quantity.descr()).name(name).announce(true);
    }

    public void makeVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
        String input = FeatureUtil.modelInput(feature, quantity);
        model.defineVariableWithInfo(variable, model.inputVariable(input, feature), feature.selection(),
                createVariableInfo(model, context, variable.name()));
    }
}
