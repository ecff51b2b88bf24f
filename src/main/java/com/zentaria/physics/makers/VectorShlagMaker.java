/*
 * create builds a vector variable from componentExpressions and registers it on the feature's
 * selection under the field of the inherited fieldInfo. componentExpressions checks the quantity's
 * dimensions and the component count, then replaces entries by index according to the vector type.
 * The vector type is fixed at construction.
 */
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.makers.ShlagMaker;
import com.zentaria.applapi.variables.VarExpr;
import com.zentaria.applapi.variables.VectorVariable;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.Arrays;

/**
 * Instantiates a vector variable for a vector physical quantity with exactly three
 * components. Depending on the vector type, the out-of-plane or the in-plane components
 * are set to zero.
 */
public class VectorShlagMaker extends ShlagMaker {

	public static enum VECTOR_TYPE {FULL_3D,IN_PLANE,OUT_OF_PLANE}

	/**
	 * The boolean constructor only chooses between FULL_3D and IN_PLANE.
	 */
	VECTOR_TYPE vectorType;

    public VectorShlagMaker(IPhysicalQuantity id,PhysicsApp app, boolean makeFull3D) {
    	this(id,app,makeFull3D? VECTOR_TYPE.FULL_3D : VECTOR_TYPE.IN_PLANE);
    }

	public VectorShlagMaker(IPhysicalQuantity id,PhysicsApp app,
                            VECTOR_TYPE vectorType) {
        super(id,app);
        this.vectorType = vectorType;
    }

	public VectorShlagMaker(IPhysicalQuantity id,PhysicsApp app,
			VECTOR_TYPE vectorType, String field) {
		super(id,app,field);
		this.vectorType = vectorType;
	}

	/**
	 * Throws if the quantity's dims are not VECTOR_DIMS or the field lacks exactly three
	 * components. With IN_PLANE and out-of-plane indices {2}, components {u,v,w} become {u,v,"0"};
	 * FULL_3D returns them untouched.
	 */
	protected String[] componentExpressions(PhysicsApp app) {
		if (!Arrays.equals(variableData.spec().getDims(1),VarExpr.VECTOR_DIMS))
			throw new RuntimeException("The physical quantity is not a vector quantity");

		String[] comps = fieldInfo.component();

		if (comps.length != 3)
			throw new RuntimeException("VectorShlagMaker only supports fields with exactly 3 components.");

		if(VECTOR_TYPE.IN_PLANE.equals(vectorType)) {
			for (int i : app.getSDimType().getOutOfPlaneInd()) {
				comps[i]="0";
			}
		}else if(VECTOR_TYPE.OUT_OF_PLANE.equals(vectorType)) {
			for(int i : app.getSDimType().getInPlaneInd()) {
				comps[i]="0";
			}
		}

		return comps;
	}

	@Override
	public void create(final Appl2Model api,PhysicsApp app,
	              final PhysicsFeature feature) {
        // The space dimension and frame come from the app in the current context.
        VectorVariable res = new VectorVariable (app.getSDim(api.context()),app.getFrame(api.context()),componentExpressions(app));
        res.setField(fieldInfo.field());

        VariableInfo vi = variableInfo(api,app,fieldInfo.field());
        api.addVariable(res,feature.selection(), vi);
	}
}
