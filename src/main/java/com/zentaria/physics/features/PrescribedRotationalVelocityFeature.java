/*
 * Drives the inherited in-plane rotation with an angle that grows over time from a rotation rate
 * rps, rather than a fixed angle.
 */
package com.zentaria.physics.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class PrescribedRotationalVelocityFeature extends PrescribedRotationFeature
{
  public PrescribedRotationalVelocityFeature(ApplModeInfo app)
  {
    super(app, PhysicsDB.Res.PrescribedRotationalVelocity);
  }

  @Override
  public void defineParameters(SettingsResolver specs, ApplContext app)
  {
    // rps replaces alpharot; rotaxbp is still needed by the inherited displacement.
    specs.addVariable(PhysicsDB.Var.rps);
    specs.addVariable(PhysicsDB.Var.rotaxbp);
  }

  // Angle is rps*t*2*pi in transient studies and zero otherwise.
  @Override
  protected Expression createRotationField(Appl2Model model, PhysicsFeature feature)
  {
    // Example: rps = 0.5 at t = 1 gives an angle of pi. Outside transient studies, both the angle
    // and the displacement are zero.
    return model.getFeatureVariable(PhysicsDB.Var.rps.name(), feature).times(model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient }) ? "t" : "0").times("2*pi");
  }
}
