/*
 * Defines an exclusive feature on entities one dimension below the given one, allowed only next to
 * FreeDeformation features. Its equations and variables both come from SmoothingConstraint, and
 * its settings from PrescribedVelocityFeature. The overwrite list is fetched once from the frame
 * utility and used in both directions. The frame handle points to the frame named by the frame
 * utility's SDim key.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.FeatureSelectionFilter;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.FrameHandle;
import com.zentaria.applapi.util.SimpleFrameHandle;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;

import java.util.LinkedHashMap;
import java.util.Map;

public class PrescribedMeshVelocity extends ApplFeatureBase {
   public PrescribedMeshVelocity(PhysicsApp app) {
      super(PhysicsDB.Res.PrescribedMeshVelocity, app);
      // getOverwrites and getOverwrittenBy both return this array, so this feature and the listed
      // ones replace each other.
      this.overwriteNames = app.getFrameUtil().getOverwriteNames(app);
   }

   public int[] getSpaceDims(ApplContext app, int dimension) {
      // Example: dimension 3 yields {2}, so the feature sits on boundaries of 3D domains.
      return new int[]{dimension - 1};
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.EXCLUSIVE;
   }

   public String[] getOverwrites(IApplMode mode, int index) {
      return this.overwriteNames;
   }

   public String[] getOverwrittenBy(IApplMode mode, int index) {
      return this.overwriteNames;
   }

   public DomainType[] getDomainTypes(int dimension, PhysicsApp app) {
      return new DomainType[]{DomainType.ANY};
   }

   public Map<String[], DomainType[]> getFeatureDomains(PhysicsFeature feature) {
      LinkedHashMap map = new LinkedHashMap();
      // The map key is an array of feature names, and ADJACENT limits placement to entities next
      // to FreeDeformation domains.
      map.put(new String[]{PhysicsDB.Res.FreeDeformation.name()}, new DomainType[]{DomainType.ADJACENT});
      return map;
   }

   public ISelectionFilter getSelectionFilter(Physics physics, PhysicsFeature feature) {
      // The filter uses the same FreeDeformation name as getFeatureDomains, so selection and
      // domain rules agree.
      return new FeatureSelectionFilter(physics, feature, new String[]{PhysicsDB.Res.FreeDeformation.name()});
   }

   public ModelContributor[] getContributors(PhysicsFeature feature, ApplContext app) {
      // Equation and variable contributions each get their own SmoothingConstraint instance.
      return new ModelContributor[]{new SmoothingConstraint()};
   }

   public VariableContributor[] getPhysicsNodes(PhysicsFeature feature, ApplContext app) {
      return new VariableContributor[]{new SmoothingConstraint()};
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   protected FeatureSetting[] createSettingsList() {
      return new FeatureSetting[]{new PrescribedVelocityFeature()};
   }

   public boolean includeCoordinateSystemSetting() {
      return true;
   }

   @Override
   public FrameHandle[] getFrameHandles(PhysicsFeature feature) {
      // The frame type comes from the frame utility; with MovingFrameSetup this is the material
      // frame.
      FrameType frameType = feature.getApplmode().getApp().getFrameUtil().getSDimKey();
      return new FrameHandle[]{new SimpleFrameHandle(frameType.getFrame(feature.getApplmode().getGeom()))};
   }
}
