/*
 * Builds the smoothing condition that ties mesh motion to a prescribed velocity. buildVelocityTerm
 * gives the prescribed velocity plus the frame's velocity mapping, and buildRegularizer gives the
 * negated test of the frame smoothing term. addEquations adds the pair as a constraint or, without
 * constraints, as a penalty weak form weighted by jPen. addVariables defines jPen and the
 * coordinate and mesh velocity variables, so jPen exists for buildPenalty.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.ModelScope;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.ConstraintUtil;
import com.zentaria.applapi.util.CoordinateSystem;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.FrameCoordinateSystem;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class SmoothingConstraint implements ModelContributor, VariableContributor {

  @Override
  public void addEquations(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {

    Selection selection = feature.selection();

    // An empty selection adds nothing.
    if (selection.isEmpty()) {
      return;
    }

    Expression vSum = buildVelocityTerm(m, app, feature);

    Expression jMesh = buildRegularizer(m, app, feature);

    // The constraint is named after root plus the in-plane coordinate name, uses the shape order
    // and is dimensionless.
    VariableInfo varInfo =
            VariableInfo.constraint("root." + app.getFrameUtil().getInPlaneCoordName(app), feature);

    varInfo.order(app.getFrameUtil().getShapeOrder(m, app));
    varInfo.unit("1");

    if (ConstraintUtil.usesConstraints(feature)) {
      m.addConstraint(vSum, jMesh, selection, varInfo);
    } else {
      // Without constraints the condition is enforced weakly through a penalty term.
      Expression penaltyTerm = buildPenalty(m, app, feature, vSum, jMesh);

      VariableInfo dvolInfo =
              m.weakInfo(2 * app.getFrameUtil().getShapeOrder(m, app), FrameType.mesh);

      m.addExpression(penaltyTerm, selection, dvolInfo);
    }

  }


  protected Expression buildPenalty(Appl2Model m, PhysicsApp app, PhysicsFeature feature,
          Expression velocityTerm, Expression regularizer) {
    Expression gradTest = buildGradientTerm(m, app, feature);
    Expression divXTest = buildDivergenceTerm(m, app, feature);
    Expression penalty = m.variable(PhysicsDB.Var.jPen);
    // The weak form is minus the divergence test dotted with the velocity, plus the gradient test
    // dotted with the regularizer, plus jPen times velocity dotted with regularizer.
    return (divXTest.dot(velocityTerm)).negate().plus(gradTest.dot(regularizer))
            .plus(penalty.times(velocityTerm.dot(regularizer)));
  }

  protected Expression buildGradientTerm(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {
    return buildTerm(m, app, feature, true);
  }

  protected Expression buildDivergenceTerm(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {
    return buildTerm(m, app, feature, false);
  }

  /**
   * Both variants start from the gradient of the mesh coordinates with respect to the smoothing
   * frame. They differ only in differentiating again or taking the test function.
   */
  private Expression buildTerm(Appl2Model m, PhysicsApp app, PhysicsFeature feature, boolean grad) {
    CoordinateSystem deriv = new FrameCoordinateSystem(app.getFrameUtil().getMeshFrame(app));
    CoordinateSystem smoothingSystem = new FrameCoordinateSystem(app.getFrameUtil().getSmoothingFrame(m, app));

    Expression term =
            ExpressionUtil.coordinates(deriv, false).gradient(smoothingSystem);

    if(grad)
    {
      term = term.differentiate(smoothingSystem);
    }
    else
    {
      term = term.test();
    }

    term = term.apply("mean");

    Expression normal = new Expression(smoothingSystem, new ModelScope(m), "n", Expression.VECTOR);
    // The normal from the smoothing system is normalized before the projection.
    ExpressionUtil.normalize(normal);

    term = term.dot(normal);

    // The result is moved into the mesh frame's coordinate system so that it matches the other
    // terms.
    term =
            term.transform(m.coordinateSystem(deriv.getFrameType()), 0);

    // Components whose vx is inactive are set to "0", mapped through the in-plane indices, so
    // those directions add no penalty.
    for (int n = 0; n < app.getSDimType().getNSDim(); n++) {
      if (!feature.isActive(PhysicsDB.Var.vx.name(), n)) {
        term.component(new int[] {app.getSDimType().getInPlaneInd()[n]}).value().set("0");
      }
    }

    return term;

  }

  protected Expression buildVelocityTerm(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {
    CoordinateSystem deriv = new FrameCoordinateSystem(app.getFrameUtil().getMeshFrame(app));

    Expression velFrameMapping = app.getFrameUtil().getVelocityMapping(app);

    CoordinateSystem velFrame = m.coordinateSystem(deriv.getFrameType());

    velFrameMapping = velFrameMapping.transform(velFrame, 0);

    // The vx parameter names are read in the mesh-frame coordinate system, so the velocity and the
    // mapping are added in one system.
    String[] vx = m.paramIn(PhysicsDB.Var.vx.name(), feature, velFrame, velFrame).names(new int[0]);

    Expression vSum = new Expression(velFrame, null, app.getSDimType().make3Vector(vx)).plus(velFrameMapping);

    for (int n = 0; n < vx.length; n++) {
      if (!feature.isActive(PhysicsDB.Var.vx.name(), n)) {
        // Inactive directions are zeroed so that the constraint leaves them free.
        vSum.component(new int[] {app.getSDimType().getInPlaneInd()[n]}).value().set("0");
      }
    }

    return vSum;

  }

  protected Expression buildRegularizer(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {
    CoordinateSystem deriv = new FrameCoordinateSystem(app.getFrameUtil().getMeshFrame(app));

    // The smoothing term is negated and turned into its test function before the frame change.
    Expression jMesh = app.getFrameUtil().getSmoothingTerm(app).negate().test();

    jMesh = jMesh.transform(m.coordinateSystem(deriv.getFrameType()), 0);
    return jMesh;
  }

  @Override
  public void addDependentVariables(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {
    //nothing
    
  }

  @Override
  public void addVariables(Appl2Model m, PhysicsApp app, PhysicsFeature feature) {

    Expression shapeOrder = new Expression(String.valueOf(app.getFrameUtil().getShapeOrder(m, app)));
    
    String suffix = app.getFrameUtil().getReferenceFrame(app).varNameSuffix();
    
    Expression dvol = new Expression("dvol" + suffix);
    
    Expression jPenValue = null;
    // In 2D jPen is 12·p·(p+1)·dvol/mean(dvol), e.g. shape order 2 gives 72 where dvol equals its
    // mean, taking offset as adding its argument. Otherwise the factor is 18·p·(p+2).
    if (app.getNSDims() == 2) {
      jPenValue = shapeOrder.times(shapeOrder.offset("1")).times(dvol).divide(dvol.apply("mean")).multiply("12");
    } else {
      jPenValue = shapeOrder.times(shapeOrder.offset("2")).times(dvol).divide(dvol.apply("mean")).multiply("18");
    }

    m.defineVariable(PhysicsDB.Var.jPen, jPenValue, feature.selection(), m.variableInfo());
    
    // The coordinate and mesh velocity variables are created after jPen, on the same feature.
    app.getFrameUtil().createCoordinateVariables(m, app, feature);
    app.getFrameUtil().createMeshVelocityVariables(m, app, feature);
  }

}
