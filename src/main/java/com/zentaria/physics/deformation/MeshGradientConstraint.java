/*
 * Adds a weak-form smoothing term for the mesh on a selection. For each in-plane coordinate of the
 * reference frame, it takes that coordinate's gradient with respect to the smoothing frame and
 * subtracts its product with its own test function. In a transient model, the gradient's time
 * derivative replaces the gradient in that product. Both frames come from the injected
 * IDeformedMeshUtil. The resulting sum is registered as one weak contribution in the mesh frame.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.util.IDeformedMeshUtil;
import com.zentaria.applapi.util.SimpleFrameHandle;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FrameCoordinate;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class MeshGradientConstraint implements ModelContributor
{
    /**
     * Supplies both the reference frame and the smoothing frame; it is set only by the
     * constructor.
     */
    IDeformedMeshUtil deformedMeshUtil;
    
    public MeshGradientConstraint(final IDeformedMeshUtil deformedMeshUtil) {
        this.deformedMeshUtil = deformedMeshUtil;
    }
    
    @Override
    public void addEquations(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
        if (!physicsFeature.selection().isEmpty()) {
            final Frame referenceFrame = this.deformedMeshUtil.getReferenceFrame(app);
            final Frame meshFrame = this.deformedMeshUtil.getSmoothingFrame(appl2Model, app);
            final SimpleFrameHandle meshHandle = new SimpleFrameHandle(meshFrame);
            // The accumulation starts at "0", so each loop pass subtracts one term.
            Expression weak = new Expression("0");
            // One gradient term per in-plane coordinate
            for (final String coord : referenceFrame.inPlaneCoord()) {
                final Expression gradient = new FrameCoordinate(meshFrame, coord).grad(meshHandle);
                // Chooses the time-derivative form whenever the model contains a transient
                // analysis.
                if (appl2Model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
                    weak = weak.minus(gradient.timeDerivative(meshHandle).dot(gradient.test()));
                }
                else {
                    weak = weak.minus(gradient.dot(gradient.test()));
                }
            }
            // The integration order is twice the shape order; for example, shape order 2 gives 4.
            // The frame tag binds the term to the smoothing frame.
            final VariableInfo weakInfo = appl2Model.createWeakInfo(2 * app.getFrameUtil().getShapeOrder(appl2Model, app), FrameType.mesh);
            weakInfo.frameTag(meshFrame.tag());
            appl2Model.addWeak(weak, physicsFeature.selection(), weakInfo);
        }
    }
    
    @Override
    public void addFrameFeatures(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
    }
}
