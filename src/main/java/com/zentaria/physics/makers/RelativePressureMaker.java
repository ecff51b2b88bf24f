/*
 * Makes the pressure quantity variable through QuantityMaker, changing only its variable info so
 * that the variable is announced with the value "relative".
 */
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.quantities.QuantityMaker;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.util.exceptions.FlException;

public class RelativePressureMaker extends QuantityMaker {
    public RelativePressureMaker(final ApplContext context) throws FlException {
        super(PhysicalQuantityID.PRESSURE, context);
    }
    
    /**
     * Keeps every setting of the base info and adds only the announce call on top of it.
     */
    @Override
    protected VariableInfo createVariableInfo(final Appl2Model model, final ApplContext context, final String name) {
        return super.createVariableInfo(model, context, name).announce("relative");
    }
}
