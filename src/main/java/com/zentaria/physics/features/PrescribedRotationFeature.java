/*
 * Prescribes a rotation by the given angle alpharot about the base point rotaxbp. The resulting
 * in-plane displacement is assigned to dx on the feature selection.
 */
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

public class PrescribedRotationFeature extends AbstractRotationFeature
  implements PropertyContributor, ModelContributor
{
  public PrescribedRotationFeature(ApplModeInfo app)
  {
    super(PhysicsDB.Res.PrescribedRotation, app);
  }

  /**
   * Lets subclasses reuse the angle-to-displacement path under another resource.
   */
  public PrescribedRotationFeature(ApplModeInfo app, ResourceDataBase resource)
  {
    super(resource, app);
  }

  @Override
  public void defineParameters(SettingsResolver specs, ApplContext app)
  {
    specs.addVariable(PhysicsDB.Var.alpharot);
    specs.addVariable(PhysicsDB.Var.rotaxbp);
  }

  @Override
  protected Expression createRotationField(Appl2Model model, PhysicsFeature feature)
  {
    // The angle is read directly from the feature's alpharot variable, which defineParameters
    // declares.
    return model.getFeatureVariable(PhysicsDB.Var.alpharot.name(), feature);
  }

  @Override
  public void addVariables(Appl2Model model, PhysicsApp app, PhysicsFeature feature)
  {
    Expression displacement = getInPlaneRotation(model, app, feature);
    // Before assignment, the displacement is tagged with the space dimension found under the
    // frame's own key.
    displacement.setSDims(new SpaceDimension[] { app.getSDim(app.getFrameUtil().getSDimKey()) });
    model.assignVariable(PhysicsDB.Var.dx, displacement, feature.selection(), new Appl2Model.VarAssign[0]);
  }
}
