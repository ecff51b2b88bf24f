package com.zentaria.physics.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.deformation.PrescribedDeformation;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Prescribed deformation whose displacement comes from a rotation angle supplied by
 * createRotationField.
 */
public abstract class AbstractRotationFeature extends PrescribedDeformation
{
  public AbstractRotationFeature(ResourceDataBase paramResourceDataBase, ApplModeInfo paramApplModeInfo)
  {
    super(paramResourceDataBase, paramApplModeInfo);
  }

  @Override
  public int[] getSpaceDims(ApplContext paramApplModeInfo, int paramInt)
  {
    // The maximum space dimension itself, one level above the boundary features.
    return new int[] { paramApplModeInfo.getSDimMax() };
  }

  @Override
  public ModelContributor[] getContributors(PhysicsFeature paramPhysicsFeature, ApplContext paramApplModeInfo)
  {
    return new ModelContributor[] { this };
  }

  /**
   * Returns the rotation angle. It is passed through cos and sin, so it is in radians.
   */
  protected abstract Expression createRotationField(Appl2Model paramAppl2Model, PhysicsFeature paramPhysicsFeature);

  // Displacement caused by an in-plane rotation about the point rotaxbp.
  protected Expression getInPlaneRotation(Appl2Model paramAppl2Model, ApplModeInfo paramApplModeInfo, PhysicsFeature paramPhysicsFeature)
  {
    String[] arrayOfString = paramApplModeInfo.getFrameUtil().getReferenceFrame(paramApplModeInfo).inPlaneCoord();
    // Coordinates and rotaxbp are reshaped alike so they can be subtracted.
    Expression localExpression1 = new Expression(paramAppl2Model.getExpressionContext(), null, arrayOfString).reshape(new int[0]);
    Expression localExpression2 = paramAppl2Model.getFeatureVariable(PhysicsDB.Var.rotaxbp.name(), paramPhysicsFeature).reshape(new int[0]);
    Expression localExpression3 = createRotationField(paramAppl2Model, paramPhysicsFeature);
    // Result is R(a)(x-p)-(x-p). With a=0 it is zero. With a=pi/2 and x-p=(1,0) it gives
    // (0,1)-(1,0)=(-1,1).
    return new Expression(paramAppl2Model.getExpressionContext(), null, new String[][] { { localExpression3.applyFunction("cos").toString(), localExpression3.applyFunction("sin").negate().toString() }, { localExpression3.applyFunction("sin").toString(), localExpression3.applyFunction("cos").toString() } }).multiply(localExpression1.minus(localExpression2)).minus(localExpression1.minus(localExpression2));
  }

  // Displacement caused by a rotation about the axis through rotaxbp along rotaxdir.
  protected Expression getRotationTensor(Appl2Model paramAppl2Model, ApplModeInfo paramApplModeInfo, PhysicsFeature paramPhysicsFeature)
  {
    String[] arrayOfString = paramApplModeInfo.getFrameUtil().getReferenceFrame(paramApplModeInfo).coord();
    Expression localExpression1 = new Expression(paramAppl2Model.getExpressionContext(), null, arrayOfString);
    // Here rotaxbp and rotaxdir are read as plain variables, whereas the in-plane case reads
    // rotaxbp as a feature variable.
    Expression localExpression2 = paramAppl2Model.getVariable(PhysicsDB.Var.rotaxbp);
    Expression localExpression3 = createRotationField(paramAppl2Model, paramPhysicsFeature);
    Expression localExpression4 = paramAppl2Model.getVariable(PhysicsDB.Var.rotaxdir);
    Expression localExpression5 = localExpression4.elementwise("*", localExpression4);
    // Component i is the sum of the other two squared direction components, e.g. rotaxdir=(1,2,2)
    // gives (8,5,5).
    Expression localExpression6 = new Expression(paramAppl2Model.getExpressionContext(), null, new String[] { localExpression5.component(new int[] { 1 }).appendOperator("+").append(localExpression5.component(new int[] { 2 })).toString(), localExpression5.component(new int[] { 0 }).appendOperator("+").append(localExpression5.component(new int[] { 2 })).toString(), localExpression5.component(new int[] { 0 }).appendOperator("+").append(localExpression5.component(new int[] { 1 })).toString() });
    Expression localExpression7 = localExpression2.elementwise("*", localExpression4);
    // Same pattern for rotaxbp*rotaxdir taken elementwise.
    Expression localExpression8 = new Expression(paramAppl2Model.getExpressionContext(), null, new String[] { localExpression7.component(new int[] { 1 }).appendOperator("+").append(localExpression7.component(new int[] { 2 })).toString(), localExpression7.component(new int[] { 0 }).appendOperator("+").append(localExpression7.component(new int[] { 2 })).toString(), localExpression7.component(new int[] { 0 }).appendOperator("+").append(localExpression7.component(new int[] { 1 })).toString() });
    Expression localExpression9 = localExpression4.elementwise("*", localExpression1);
    // Same pattern for rotaxdir*x taken elementwise.
    Expression localExpression10 = new Expression(paramAppl2Model.getExpressionContext(), null, new String[] { localExpression9.component(new int[] { 1 }).appendOperator("+").append(localExpression9.component(new int[] { 2 })).toString(), localExpression9.component(new int[] { 0 }).appendOperator("+").append(localExpression9.component(new int[] { 2 })).toString(), localExpression9.component(new int[] { 0 }).appendOperator("+").append(localExpression9.component(new int[] { 1 })).toString() });
    // The norm scales the sine term so that, after dividing by d.d, it acts as if the direction
    // had unit length.
    Expression localExpression11 = localExpression4.norm();
    Expression localExpression12 = new Expression(paramAppl2Model.getExpressionContext(), null, new String[] { "1", "1", "1" });
    // Dividing by d.d lets rotaxdir have any nonzero length. A zero direction divides by zero.
    // Example: d=(0,0,1), p=0, x=(1,0,0), angle pi/2 gives (0,1,0)-x=(-1,1,0).
    return localExpression2.elementwise("*", localExpression6).plus(localExpression4.elementwise("*", localExpression8.negate().plus(localExpression4.dot(localExpression1).multiply(localExpression12)))).plus(localExpression1.minus(localExpression2).elementwise("*", localExpression6).plus(localExpression4.elementwise("*", localExpression8.minus(localExpression10))).multiply(localExpression3.applyFunction("cos"))).plus(localExpression11.multiply(localExpression2.cross(localExpression4).plus(localExpression4.cross(localExpression1))).multiply(localExpression3.applyFunction("sin"))).divide(localExpression4.dot(localExpression4)).minus(localExpression1);
  }
}
