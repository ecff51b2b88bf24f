/*
 * Declares and defaults the settings for a deforming-mesh frame: a three-component geometry-frame
 * coordinate vector and a geometry shape order. The application's frame utility declares, defaults
 * and groups the coordinate part; this class handles the shape order itself. Each resolver method
 * covers one phase: declare, valid values, defaults and layout. The class adds no equations or
 * variables.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplPropertyBase;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.IntArrayUtil;
import com.zentaria.util.methods.StringArrayUtil;

public class MeshFrameSettings extends ApplPropertyBase implements FeatureSetting {
   private String defaultShapeOrder;

   public MeshFrameSettings(PhysicsApp app) throws FlException {
      // The default shape order "2" lies inside the range that setValidValues allows in every
      // dimension.
      this(app, "2");
   }

   public MeshFrameSettings(PhysicsApp app, String defaultShapeOrder) throws FlException {
      super(PhysicsDB.Res.FrameSettings.name(), PhysicsDB.Res.FrameSettings.descr(), app);
      this.defaultShapeOrder = defaultShapeOrder;
   }

   public ModelContributor[] getEquationContributors(PhysicsProp prop, ApplContext app) {
      return new ModelContributor[0];
   }

   public VariableContributor[] getVariableContributors(PhysicsProp prop, ApplContext app) {
      return new VariableContributor[0];
   }

   protected FeatureSetting[] createSettingsList() {
      // The list holds only this object, so the resolver methods below define this property's own
      // parameters.
      return new FeatureSetting[]{this};
   }

   public void defineParameters(SettingsResolver builder, ApplContext app) {
      app.getFrameUtil().declareCoordinateVector(builder, app);
      builder.declareProperty(PhysicsDB.Res.geometryShapeOrder.name(), PhysicsDB.Res.geometryShapeOrder.descr());
   }

   public void setValidValues(SettingsResolver builder, ApplContext app) {
      // Shape orders 1..4 in 3D, 1..5 otherwise
      String[] shapeOrders = StringArrayUtil.toStrings(IntArrayUtil.range(1, 1, app.getNSDims() > 2 ? 4 : 5));
      // The same order list is passed as both rows of the valid-values table.
      builder.setValidValues(PhysicsDB.Res.geometryShapeOrder.name(), new String[][]{shapeOrders, shapeOrders});
   }

   public void setDefaults(SettingsResolver builder, ApplContext app) {
      app.getFrameUtil().defineDefaultCoordinates(builder, app);
      // The default comes from the constructor, so a caller that passes an order outside the valid
      // range gets a default the list rejects.
      builder.setDefault(PhysicsDB.Res.geometryShapeOrder.name(), this.defaultShapeOrder);
   }

   public void updateParameters(SettingsResolver builder, ApplContext app) {
      app.getFrameUtil().declareCoordinateSettings(builder, app);
      // The sub-group name (FrameSettings name plus "_coords") must match the group that
      // declareCoordinateSettings creates, or the section will not pick up the coordinate fields.
      builder.group(PhysicsDB.Res.FrameSettings.descr(), new String[]{PhysicsDB.Res.FrameSettings.name() + "_coords", PhysicsDB.Res.geometryShapeOrder.name()}).asSection();
   }

   /**
    * The properties here have no dependencies between them.
    */
   public void setDependencies(SettingsResolver builder, ApplContext app) {
   }
}
