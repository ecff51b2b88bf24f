package com.zentaria.physics.deformation;

import com.zentaria.applapi.ApplPropertyBase;
import com.zentaria.applapi.FeatureHandler;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.PhysicsHandler;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.SettingsDefinition;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.IntArrayUtil;
import com.zentaria.util.methods.StringArrayUtil;

/**
 * Frame settings section: geometry frame coordinate names and the geometry shape order.
 */
public class MeshFrameSettings extends ApplPropertyBase implements SettingsDefinition {
   private String defaultShapeOrder;

   public MeshFrameSettings(PhysicsApp app) throws FlException {
      // The default shape order is 2.
      this(app, "2");
   }

   public MeshFrameSettings(PhysicsApp app, String defaultShapeOrder) throws FlException {
      super(PhysicsDB.Res.FrameSettings.name(), PhysicsDB.Res.FrameSettings.descr(), app);
      this.defaultShapeOrder = defaultShapeOrder;
   }

   public PhysicsHandler[] getPropertyHandlers(PhysicsProp prop, PhysicsApp app) {
      return new PhysicsHandler[0];
   }

   public FeatureHandler[] getPropertyListeners(PhysicsProp prop, PhysicsApp app) {
      return new FeatureHandler[0];
   }

   protected SettingsDefinition[] getSettingsDefinitions() {
      return new SettingsDefinition[]{this};
   }

   public void declareShapeOrder(PropertyBuilder builder, PhysicsApp app) {
      app.getFrameUtil().declareCoordinateVector(builder, app);
      builder.declareProperty(PhysicsDB.Res.geometryShapeOrder.name(), PhysicsDB.Res.geometryShapeOrder.descr());
   }

   public void defineShapeOrderOptions(PropertyBuilder builder, PhysicsApp app) {
      // Shape orders 1..4 in 3D, 1..5 otherwise
      String[] shapeOrders = StringArrayUtil.toStrings(IntArrayUtil.range(1, 1, app.getNSDims() > 2 ? 4 : 5));
      // One option list serves as both the stored values and the displayed values.
      builder.setValidValues(PhysicsDB.Res.geometryShapeOrder.name(), new String[][]{shapeOrders, shapeOrders});
   }

   public void setShapeOrderDefault(PropertyBuilder builder, PhysicsApp app) {
      app.getFrameUtil().defineDefaultCoordinates(builder, app);
      builder.setDefault(PhysicsDB.Res.geometryShapeOrder.name(), this.defaultShapeOrder);
   }

   public void declareFrameCoordinates(PropertyBuilder builder, PhysicsApp app) {
      app.getFrameUtil().declareCoordinateSettings(builder, app);
      // This group refers to the "_coords" group created by declareCoordinateSettings just above,
      // so that call must come first.
      builder.group(PhysicsDB.Res.FrameSettings.descr(), new String[]{PhysicsDB.Res.FrameSettings.name() + "_coords", PhysicsDB.Res.geometryShapeOrder.name()}).asSection();
   }

   public void declareOptions(PropertyBuilder builder, PhysicsApp app) {
   }
}
