/*
 * Constrains the mesh displacement on a selection to prescribed component values. addEquations
 * builds a constraint expression, which is the reference coordinates read on the moving frame
 * minus the displacement, moved to the model frame and offset by the feature's dx components. It
 * pairs this with a test function taken from the negated displacement. The pair is then registered
 * either on the model or in the physics VarData, depending on ConstraintUtil. addVariables only
 * delegates frame setup to the frame utility. The class has no fields, so callers may create a
 * fresh instance each time.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.ConstraintUtil;
import com.zentaria.applapi.util.FrameHandle;
import com.zentaria.applapi.util.SimpleFrameHandle;
import com.zentaria.applapi.util.VarUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VarData;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class MeshDisplacementConstraint implements ModelContributor, VariableContributor
{
    @Override
    public void addEquations(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
        // An empty selection contributes no constraint.
        if (physicsFeature.selection().isEmpty()) {
            return;
        }
        final Expression displacement = this.buildDisplacement(appl2Model, app, physicsFeature);
        final Expression testFunction = this.buildTestFunction(appl2Model, app, physicsFeature);
        // Names the constraint after the in-plane coordinate under "root.", and gives it the mesh
        // shape order and a dimensionless unit.
        final VariableInfo constraint = VariableInfo.constraint("root." + app.getFrameUtil().getInPlaneCoordName(app), physicsFeature);
        constraint.order(app.getFrameUtil().getShapeOrder(appl2Model, app));
        constraint.unit("1");
        // The else branch casts getVarData() to VarData, so that object must be a VarData whenever
        // the model path is not chosen.
        if (ConstraintUtil.useModelConstraint(physicsFeature)) {
            appl2Model.addConstraint(displacement, testFunction, physicsFeature.selection(), constraint);
        }
        else {
            ((VarData)app.getModel().physics().getVarData()).addConstraint(displacement, testFunction, constraint, physicsFeature.selection());
        }
    }
    
    /**
     * Forms (X_ref - d) + dx in the model frame. When the constraint expression is zero, the
     * displacement d equals the reference coordinates shifted by the prescribed dx.
     */
    protected Expression buildDisplacement(final Appl2Model model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
        final FrameHandle movingHandle = new SimpleFrameHandle(app.getFrameUtil().getMeshFrame(app));
        final SimpleFrameHandle referenceHandle = new SimpleFrameHandle(app.getFrameUtil().getReferenceFrame(app));
        final Expression displacement = app.getFrameUtil().getDisplacement(app);
        final Expression coordinates = VarUtil.coordinates(referenceHandle, false);
        // Evaluates the reference coordinates on the moving frame, so they combine with the
        // displacement in a common frame.
        coordinates.setFrames(new FrameHandle[] { movingHandle });
        final Expression difference = coordinates.minus(displacement);
        final FrameHandle modelHandle = model.getFrameHandle(movingHandle.getFrameType());
        final Expression inModelFrame = difference.toFrame(modelHandle, 0);
        // Reads the component names of this feature's dx variable in the model frame. These names
        // become the prescribed vector added below.
        final String[] names = model.getFeatureVariable(PhysicsDB.Var.dx.name(), physicsFeature, modelHandle, modelHandle).componentNames(new int[0]);
        final Expression result = inModelFrame.plus(new Expression(modelHandle, null, app.getSDimType().make3Vector(names)));
        // Inactive prescribed components are zeroed
        for (int i = 0; i < names.length; ++i) {
            if (!physicsFeature.isActive(PhysicsDB.Var.dx.name(), i)) {
                result.component(new int[] { app.getSDimType().getInPlaneInd()[i] }).getEntry().setValue("0");
            }
        }
        return result;
    }
    
    /**
     * Converts the test function to the same model frame as the constraint expression, so the two
     * match component by component.
     */
    protected Expression buildTestFunction(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
        final FrameHandle movingHandle = new SimpleFrameHandle(app.getFrameUtil().getMeshFrame(app));
        return app.getFrameUtil().getDisplacement(app).negate().test().toFrame(appl2Model.getFrameHandle(movingHandle.getFrameType()), 0);
    }
    
    @Override
    public void addFrameFeatures(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
    }
    
    /**
     * Frame setup happens here rather than in addEquations.
     */
    @Override
    public void addVariables(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
        app.getFrameUtil().setup(appl2Model, app, physicsFeature);
    }
}
