/*
 * Adds a hyperelastic-style energy as a weak contribution for mesh smoothing. It takes the
 * gradient F of the reference coordinates with respect to the smoothing frame, sets its
 * out-of-plane diagonal to one, and defines J = det F. It also defines J, Jlim, mu and kappa as
 * non-plotted "_mesh" variables on the selection. The energy 0.5*(mu*(I1 - 3) + kappa*(J - 1)^2)
 * uses I1 = trace(FᵀF) scaled by a regularized J^(-2/3), and its variation is added as a weak
 * term.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.util.IDeformedMeshUtil;
import com.zentaria.applapi.util.SimpleFrameHandle;
import com.zentaria.applapi.util.VarUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class MeshSmoothnessConstraint implements ModelContributor
{
    /**
     * Supplies the smoothing and reference frames; it is set only by the constructor.
     */
    IDeformedMeshUtil deformedMeshUtil;
    
    public MeshSmoothnessConstraint(final IDeformedMeshUtil deformedMeshUtil) {
        this.deformedMeshUtil = deformedMeshUtil;
    }
    
    @Override
    public void addEquations(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
        // An empty selection adds nothing.
        if (!physicsFeature.selection().isEmpty()) {
            final Frame meshFrame = this.deformedMeshUtil.getSmoothingFrame(appl2Model, app);
            final SimpleFrameHandle meshHandle = new SimpleFrameHandle(meshFrame);
            final Frame referenceFrame = this.deformedMeshUtil.getReferenceFrame(app);
            final Expression deformationGradient = VarUtil.coordinates(new SimpleFrameHandle(referenceFrame), false).grad(meshHandle);
            // Out-of-plane diagonal entries are set to one
            final int[] outOfPlaneInd = app.getSDimType().getOutOfPlaneInd();
            for (final int ind : outOfPlaneInd) {
                deformationGradient.component(new int[] { ind, ind }).getEntry().setValue("1");
            }
            final Expression determinant = deformationGradient.det();
            final Expression jacobian = appl2Model.defineVariable(PhysicsDB.Var.J, "_mesh", determinant, physicsFeature.selection(), new VariableInfo[] { appl2Model.createVariableInfo().doPlot(false) });
            final Expression cauchyGreen = deformationGradient.transpose().times(deformationGradient);
            // Jlim = 1e-6 shifts J inside the power, so J^(-2/3) stays finite as J approaches
            // zero.
            final Expression jacobianLimitValue = new Expression("1e-6");
            final Expression jacobianLimit = appl2Model.defineVariable(PhysicsDB.Var.Jlim, "_mesh", jacobianLimitValue, physicsFeature.selection(), new VariableInfo[] { appl2Model.createVariableInfo().doPlot(false) });
            // Regularized J^(-2/3), continued linearly where J <= 0
            final Expression isochoricInvariant = cauchyGreen.trace().times(VarUtil.function("if", new Expression[] { jacobian.compare(">", new Expression("0")), jacobian.plus(jacobianLimit).pow("-2/3"), jacobianLimit.pow("-2/3").minus(jacobian.times("2/3").times(jacobianLimit.pow("-5/3"))) }));
            // mu and kappa are both fixed at 1, so the shape and volume terms carry equal weight.
            final Expression mu = appl2Model.defineVariable(PhysicsDB.Var.mu, "_mesh", new Expression("1"), physicsFeature.selection(), new VariableInfo[] { appl2Model.createVariableInfo().doPlot(false) });
            final Expression kappa = appl2Model.defineVariable(PhysicsDB.Var.kappa, "_mesh", new Expression("1"), physicsFeature.selection(), new VariableInfo[] { appl2Model.createVariableInfo().doPlot(false) });
            // Mesh energy 0.5*(mu*(I1 - 3) + kappa*(J - 1)^2)
            final Expression energy = new Expression("0.5").times(mu.times(isochoricInvariant.minus("3")).plus(kappa.times(jacobian.minus("1").pow("2"))));
            // Uses the same doubled integration order and smoothing-frame tag as the gradient
            // smoothing term.
            final VariableInfo weakInfo = appl2Model.createWeakInfo(2 * app.getFrameUtil().getShapeOrder(appl2Model, app), FrameType.mesh);
            weakInfo.frameTag(meshFrame.tag());
            // Adds the variation of the energy as the weak expression.
            appl2Model.addWeak(energy.test(), physicsFeature.selection(), weakInfo);
        }
    }
    
    @Override
    public void addFrameFeatures(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
    }
}
