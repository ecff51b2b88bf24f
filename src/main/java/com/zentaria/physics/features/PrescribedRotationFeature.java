package com.zentaria.physics.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.util.SpaceDimension;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Rotation in the plane by angle alpharot about the point rotaxbp.
 */
public class PrescribedRotationFeature extends AbstractRotationFeature
  implements PropertyContributor, ModelContributor
{
  public PrescribedRotationFeature(ApplModeInfo paramApplModeInfo)
  {
    super(PhysicsDB.Res.PrescribedRotation, paramApplModeInfo);
  }

  /**
   * Lets subclasses supply their own resource. The argument order is the reverse of the super
   * constructor's.
   */
  public PrescribedRotationFeature(ApplModeInfo paramApplModeInfo, ResourceDataBase paramResourceDataBase)
  {
    super(paramResourceDataBase, paramApplModeInfo);
  }

  @Override
  public void defineParameters(SettingsResolver paramPropertyRegistry, ApplContext paramApplModeInfo)
  {
    // Only alpharot and rotaxbp are needed by getInPlaneRotation.
    paramPropertyRegistry.addVariable(PhysicsDB.Var.alpharot);
    paramPropertyRegistry.addVariable(PhysicsDB.Var.rotaxbp);
  }

  @Override
  protected Expression createRotationField(Appl2Model paramAppl2Model, PhysicsFeature paramPhysicsFeature)
  {
    return paramAppl2Model.getFeatureVariable(PhysicsDB.Var.alpharot.name(), paramPhysicsFeature);
  }

  @Override
  public void addVariables(Appl2Model paramAppl2Model, PhysicsApp paramApplModeInfo, PhysicsFeature paramPhysicsFeature)
  {
    Expression localExpression = getInPlaneRotation(paramAppl2Model, paramApplModeInfo, paramPhysicsFeature);
    // The displacement's space dimension is set from the frame type before assigning it to dx.
    localExpression.setSDims(new SpaceDimension[] { paramApplModeInfo.getSDim(paramApplModeInfo.getFrameUtil().getSDimKey()) });
    paramAppl2Model.assignVariable(PhysicsDB.Var.dx, localExpression, paramPhysicsFeature.selection(), new Appl2Model.VarAssign[0]);
  }
}
