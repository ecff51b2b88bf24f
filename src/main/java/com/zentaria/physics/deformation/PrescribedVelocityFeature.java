/*
 * Defines the settings of a prescribed mesh velocity: a per-coordinate on/off vector useVx, the
 * velocity vector vx and a boolean ak. Every useVx component is on by default and ak is off. vx
 * depends on useVx being "1". SmoothingConstraint reads vx and sets to zero the components for
 * which the feature reports them inactive.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.VectorBooleanSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PhysicsDB;

public class PrescribedVelocityFeature implements FeatureSetting {

  @Override
  public void defineParameters(SettingsResolver resolver, ApplContext app) {

    String[] coords;

    coords = app.getFrameUtil().getMeshFrame(app).inPlaneCoord();
    // The flag vector has one entry per mesh-frame in-plane coordinate, tagged with the in-plane
    // component indices.
    ParamSpec p = new VectorBooleanSpec(coords.length, PhysicsDB.Res.PrescribedXVelocity.descr());
    p.annotate().components().setIndices(app.getSDimType().getInPlaneInd());
    resolver.addSpec(PhysicsDB.Res.useVx.name(), p);

    // The velocity vector is sized by getNSDims, not by the in-plane coordinate count.
    p = new VectorSpec(app.getNSDims(), PhysicsDB.Var.vx.descr());

    ((VectorSpec) p).setSymbolProvider(new SymbolProviders.VelocitySymbolProvider(
            PhysicsDB.Var.vx));

    ((VectorSpec) p).setPhysicalIdentifier(PhysicalQuantityID.VELOCITY);
    resolver.addSpec(PhysicsDB.Var.vx.name(), p);

    p = new BooleanSpec(VariableDB.ApiRes.ak.descr());
    resolver.addSpec(VariableDB.ApiRes.ak.name(), p);

  }

  @Override
  public void setValidValues(SettingsResolver resolver, ApplContext app) {
    //noop
  }

  @Override
  public void setDefaults(SettingsResolver resolver, ApplContext app) {

    // One default row per space dimension, each "1", so all directions start prescribed.
    String[][] useVxDefaults = new String[app.getNSDims()][1];
    for (int n = 0; n < app.getNSDims(); n++) {
      useVxDefaults[n][0] = "1";
    }
    resolver.setDefaultValues(PhysicsDB.Res.useVx.name(), useVxDefaults);

    resolver.setDefault(VariableDB.ApiRes.ak.name(), "0");
  }

  @Override
  public void updateParameters(SettingsResolver resolver, ApplContext app) {
    //noop
  }

  @Override
  public void setDependencies(SettingsResolver resolver, ApplContext app) {
    // vx is tied to useVx through the value "1".
    resolver.setDependency(PhysicsDB.Var.vx.name(), PhysicsDB.Res.useVx.name(), new String[] {"1"}, true);
  }

}
