/*
 * Adds a weak smoothing equation to a free-deformation feature. For each in-plane coordinate it
 * makes two smoothing-frame variables and takes their gradients with respect to the mesh frame. It
 * then sums the dot product of one gradient with the test function of the other.
 * FreeDeformationFeature.getContributors installs this contributor when smoothingType is neither
 * laplace nor hyperelastic.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.util.FrameCoordinateSystem;
import com.zentaria.applapi.util.IDeformedMeshUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FrameVariable;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FrameDisplacementConstraint implements ModelContributor {

  IDeformedMeshUtil meshUtil;

  public FrameDisplacementConstraint(IDeformedMeshUtil meshUtil) {
    this.meshUtil = meshUtil;
  }

  @Override
  public void addDependentVariables(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {
    // Nothing
  }

  @Override
  public void addEquations(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {

    Selection selection = feature.selection();

    // With an empty selection no term is added and no frames are looked up.
    if (selection.isEmpty()) {
      return;
    }

    Frame smoothingFrame = meshUtil.getSmoothingFrame(m, app);
    Frame meshFrame = meshUtil.getMeshFrame(app);

    FrameCoordinateSystem meshDeriv = new FrameCoordinateSystem(meshFrame);

    Expression sum = new Expression("0");

    String[] coord = meshFrame.inPlaneCoord();
    String[] depCoord = smoothingFrame.inPlaneCoord();

    // The loop runs over the mesh frame's in-plane count and indexes depCoord with the same n, so
    // the smoothing frame must have at least that many in-plane coordinates.
    for (int n = 0; n < coord.length; n++) {

      Expression qRef = new FrameVariable(smoothingFrame, coord[n]);
      Expression qFrame = new FrameVariable(smoothingFrame, depCoord[n]);

      Expression dqRef = qRef.gradient(meshDeriv);
      Expression dqFrame = qFrame.gradient(meshDeriv);

      sum = sum.plus(dqFrame.dot(dqRef.test()));
    }

    // The integration order is twice the shape order, so shape order 2 gives 4.
    final int order = 2 * app.getFrameUtil().getShapeOrder(m, app);
    VariableInfo varInfo = m.weakInfo(order, FrameType.getFrameType(meshFrame));

    varInfo.frameTag(meshFrame.tag());

    m.addExpression(sum, selection, varInfo);

  }

}
