// Stand-in for the host's API: makes the variable of a physical quantity from a field of the interface.
package com.zentaria.applapi.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;

public abstract class ShlagMaker {
    protected final VariableDataBase variableData;
    protected final PhysicsField fieldInfo;

    /** The field named as the quantity's variable. */
    public ShlagMaker(IPhysicalQuantity id, PhysicsApp app) {
        this(id, app, new QuantityVariable(id).name());
    }

    /** The interface's field of that name. */
    public ShlagMaker(IPhysicalQuantity id, PhysicsApp app, String field) {
        this.variableData = new QuantityVariable(id);
        this.fieldInfo = app.getPhysicsField(field);
    }

    protected VariableInfo variableInfo(Appl2Model api, PhysicsApp app, String field) {
        return api.defaultVariableInfo().id(variableData.id()).description(variableData.descr());
    }

    /** The host calls this when it builds the model. */
    public abstract void create(Appl2Model api, PhysicsApp app, PhysicsFeature feature);
}
