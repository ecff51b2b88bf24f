/*
 * Turns a rotation angle into a displacement field for prescribed-deformation features. Subclasses
 * define the angle through createRotationField. getInPlaneRotation applies a 2x2 rotation about
 * the base point rotaxbp in the in-plane coordinates. getRotationTensor applies a rotation about
 * the axis through rotaxbp along rotaxdir in three coordinates. Both return the rotated position
 * minus the original position, so an angle of zero gives zero displacement.
 */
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

public abstract class AbstractRotationFeature extends PrescribedDeformation
{
  public AbstractRotationFeature(ResourceDataBase resource, ApplModeInfo app)
  {
    super(resource, app);
  }

  @Override
  public int[] getSpaceDims(ApplContext app, int edim)
  {
    // Always the largest space dimension, whatever edim is.
    return new int[] { app.getSDimMax() };
  }

  @Override
  public ModelContributor[] getContributors(PhysicsFeature feature, ApplContext app)
  {
    return new ModelContributor[] { this };
  }

  protected abstract Expression createRotationField(Appl2Model model, PhysicsFeature feature);

  // Displacement caused by an in-plane rotation about the point rotaxbp.
  protected Expression getInPlaneRotation(Appl2Model model, ApplModeInfo app, PhysicsFeature feature)
  {
    String[] coordNames = app.getFrameUtil().getReferenceFrame(app).inPlaneCoord();
    Expression coords = new Expression(model.getExpressionContext(), null, coordNames).reshape(new int[0]);
    Expression basePoint = model.getFeatureVariable(PhysicsDB.Var.rotaxbp.name(), feature).reshape(new int[0]);
    Expression angle = createRotationField(model, feature);
    // Builds R = [[cos a, -sin a], [sin a, cos a]] and returns R(x - x0) - (x - x0). Example: with
    // a = pi/2 and x - x0 = (1, 0), R(x - x0) = (0, 1), so the displacement is (-1, 1).
    return new Expression(model.getExpressionContext(), null, new String[][] { { angle.applyFunction("cos").toString(), angle.applyFunction("sin").negate().toString() }, { angle.applyFunction("sin").toString(), angle.applyFunction("cos").toString() } }).multiply(coords.minus(basePoint)).minus(coords.minus(basePoint));
  }

  // Displacement caused by a rotation about the axis through rotaxbp along rotaxdir.
  protected Expression getRotationTensor(Appl2Model model, ApplModeInfo app, PhysicsFeature feature)
  {
    String[] coordNames = app.getFrameUtil().getReferenceFrame(app).coord();
    Expression coords = new Expression(model.getExpressionContext(), null, coordNames);
    Expression basePoint = model.getVariable(PhysicsDB.Var.rotaxbp);
    Expression angle = createRotationField(model, feature);
    Expression dir = model.getVariable(PhysicsDB.Var.rotaxdir);
    Expression dirSquared = dir.elementwise("*", dir);
    // Each "other" vector holds, in component i, the sum of the two remaining components. For dir
    // = (1, 2, 3), otherDirSquared = (4+9, 1+9, 1+4) = (13, 10, 5).
    Expression otherDirSquared = new Expression(model.getExpressionContext(), null, new String[] { dirSquared.component(new int[] { 1 }).appendOperator("+").append(dirSquared.component(new int[] { 2 })).toString(), dirSquared.component(new int[] { 0 }).appendOperator("+").append(dirSquared.component(new int[] { 2 })).toString(), dirSquared.component(new int[] { 0 }).appendOperator("+").append(dirSquared.component(new int[] { 1 })).toString() });
    Expression pointDir = basePoint.elementwise("*", dir);
    Expression otherPointDir = new Expression(model.getExpressionContext(), null, new String[] { pointDir.component(new int[] { 1 }).appendOperator("+").append(pointDir.component(new int[] { 2 })).toString(), pointDir.component(new int[] { 0 }).appendOperator("+").append(pointDir.component(new int[] { 2 })).toString(), pointDir.component(new int[] { 0 }).appendOperator("+").append(pointDir.component(new int[] { 1 })).toString() });
    Expression coordsDir = dir.elementwise("*", coords);
    Expression otherCoordsDir = new Expression(model.getExpressionContext(), null, new String[] { coordsDir.component(new int[] { 1 }).appendOperator("+").append(coordsDir.component(new int[] { 2 })).toString(), coordsDir.component(new int[] { 0 }).appendOperator("+").append(coordsDir.component(new int[] { 2 })).toString(), coordsDir.component(new int[] { 0 }).appendOperator("+").append(coordsDir.component(new int[] { 1 })).toString() });
    Expression dirNorm = dir.norm();
    Expression ones = new Expression(model.getExpressionContext(), null, new String[] { "1", "1", "1" });
    // This is Rodrigues' rotation scaled by |d|^2, so dir need not have unit length. With v = x -
    // x0, it computes |d|^2 x0 + (d·v)d + cos a (|d|^2 v - (d·v)d) + sin a |d| (d × v), divides by
    // dir·dir and subtracts x. Dir must be non-zero. Example: d = (0, 0, 2), x0 = 0, x = (1, 0,
    // 0), a = pi/2 gives (0, 4, 0)/4 - x = (-1, 1, 0).
    return basePoint.elementwise("*", otherDirSquared).plus(dir.elementwise("*", otherPointDir.negate().plus(dir.dot(coords).multiply(ones)))).plus(coords.minus(basePoint).elementwise("*", otherDirSquared).plus(dir.elementwise("*", otherPointDir.minus(otherCoordsDir))).multiply(angle.applyFunction("cos"))).plus(dirNorm.multiply(basePoint.cross(dir).plus(dir.cross(coords))).multiply(angle.applyFunction("sin"))).divide(dir.dot(dir)).minus(coords);
  }
}
