/*
 * Keeps a separate geometry frame beside the material frame of a deforming-mesh physics.
 * setupFrames creates that frame from the configured coordinate names, or rebuilds it when those
 * names change. In both cases the material frame gets a "moving_expr" shape feature over those
 * coordinates, and the physics is registered on the geometry frame. detachPhysics undoes the
 * registration. When the last physics leaves, it folds the geometry frame back into the material
 * frame and refreshes the remaining physics. The other methods supply the coordinate settings that
 * MeshFrameSettings delegates to and fixed answers about frames and analyses.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.NameUtil;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.events.MultiphysicsEvent;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MovingFrameSetup extends DeformedMeshUtilBase {
   public void setupFrames(PhysicsApp app, MultiphysicsEvent event) {
      Frame materialFrame = app.getModelApplMode().getGeom().getMaterialFrame();
      Frame geometryFrame;
      // Equal tags mean there is no separate geometry frame yet, so setupFrame is asked to create
      // one.
      if (app.getModelApplMode().getGeom().getGeometryFrame().tag().equals(materialFrame.tag())) {
         String[] coordinates = app.getModelApplProp(PhysicsDB.Res.FrameSettings.name()).getStringArray(PhysicsDB.Res.geometryFrameCoordinates.name());
         geometryFrame = this.setupFrame(app, coordinates, FrameType.geometry, true);
         // The new geometry frame takes the material frame's shape order so both start at the same
         // order.
         geometryFrame.sorder(materialFrame.sorder());
         // uniquetag derives a fresh tag from "fixed", so it does not collide with shape features
         // that already exist.
         String shapeTag = materialFrame.sshape().uniquetag("fixed");
         FrameFeature shapeFeature = materialFrame.sshape().create(shapeTag, "moving_expr");
         shapeFeature.sorder(materialFrame.sorder());
         // The configured names are turned into a vector sized to the spatial dimension before
         // they become the shape expression.
         shapeFeature.coordexpr(app.getSDimType().makeNSDimVector(coordinates));
         shapeFeature.selection().geom(app.getModelApplMode().geom());
      } else {
         geometryFrame = app.getModelApplMode().getGeom().getGeometryFrame();
         String[] coordinates = app.getModelApplProp(PhysicsDB.Res.FrameSettings.name()).getStringArray(PhysicsDB.Res.geometryFrameCoordinates.name());
         // Arrays.equals compares element by element, so the same names in the same order skip the
         // rebuild and keep the existing shape features.
         if (!Arrays.equals(geometryFrame.coord(), coordinates)) {
            this.setupFrame(app, coordinates, FrameType.geometry, false);
            // Old shape features are cleared first, so only the newly created one describes the
            // frame.
            materialFrame.sshape().clear();
            String shapeTag = materialFrame.sshape().uniquetag("fixed");
            FrameFeature shapeFeature = materialFrame.sshape().create(shapeTag, "moving_expr");
            shapeFeature.sorder(materialFrame.sorder());
            shapeFeature.coordexpr(app.getSDimType().makeNSDimVector(coordinates));
            shapeFeature.selection().geom(app.getModelApplMode().geom());
         }
      }

      // After either branch, the first shape feature takes the geometry frame's shape order. If
      // the material frame has no shape feature, this step does nothing.
      Iterator<FrameFeature> shapeIterator = materialFrame.sshape().iterator();
      if (shapeIterator.hasNext()) {
         FrameFeature firstShape = shapeIterator.next();
         firstShape.sorder(geometryFrame.sorder());
      }

      // This registration is what detachPhysics later removes; an empty list there triggers
      // removal of the frame.
      app.getModelApplMode().getGeom().getGeometryFrame().getPhysics().add(app.getModelApplMode());
   }

   public void detachPhysics(PhysicsApp app) {
      Frame geometryFrame = app.getModelApplMode().getGeom().getGeometryFrame();
      geometryFrame.getPhysics().remove(app.getModelApplMode());
      // The frame is dismantled only when no other physics still uses it.
      if (geometryFrame.getPhysics().isEmpty()) {
         Frame materialFrame = app.getModelApplMode().getGeom().getMaterialFrame();
         // A geometry frame with the material frame's tag means there is no separate frame to
         // remove.
         if (materialFrame.tag().equals(geometryFrame.tag())) {
            throw new FlException("Cannot_delete_non-existing_mesh_frame");
         } else {
            materialFrame.sorder(geometryFrame.sorder());
            materialFrame.sshape().clear();
            // The affected physics are collected before the frames change, so they can be
            // refreshed afterwards.
            List<Physics> physicsList = this.getPhysicsInGeometry(app);

            try {
               materialFrame.geometryFrame();
               materialFrame.meshFrame();
            } finally {
               app.getModel().frame().remove(geometryFrame.tag());
            }

            IVariableData varData = app.getModel().physics().getVarData();
            Iterator<Physics> physicsIterator = physicsList.iterator();

            while(physicsIterator.hasNext()) {
               Physics physics = physicsIterator.next();
               // Each physics re-evaluates its defaults and valid values, because the frame it
               // referred to is gone, before its variables are updated.
               physics.getApp().updateDefaultsAndValidValues();
               varData.updateVariables(physics, new boolean[]{false, true, false, true});
            }

         }
      }
   }

   public String getModeName() {
      return "dg";
   }

   public void declareCoordinateVector(SettingsResolver builder, ApplContext app) {
      builder.declareVector(PhysicsDB.Res.geometryFrameCoordinates.name(), new VectorSpec(3, PhysicsDB.Res.geometryFrameCoordinates.descr())).annotate().coordinateNames().done();
   }

   public void declareCoordinateSettings(SettingsResolver builder, ApplContext app) {
      builder.group(PhysicsDB.Res.FrameSettings.name() + "_coords", new String[]{PhysicsDB.Res.geometryFrameCoordinates.name()}).columns(3).label(PhysicsDB.Res.geometryFrameCoordinates.descr() + ":");
   }

   public void defineDefaultCoordinates(SettingsResolver builder, ApplContext app) {
      String[] defaultCoordNames = app.getSDimType().getDefaultCoordNames();
      String[] coordNames = new String[3];
      int suffix = 0;

      // Raise the numeric suffix until none of the coordinate names is taken
      boolean nameTaken;
      // Example, if the default names are x, y, z: suffix 0 tries Xg, Yg, Zg. If any one is taken,
      // suffix 1 tries Xg1, Yg1, Zg1, and so on. The loop stops at the first suffix where all
      // three are free.
      for(nameTaken = true; nameTaken; ++suffix) {
         nameTaken = false;

         for(int i = 0; i < 3; ++i) {
            coordNames[i] = defaultCoordNames[i].toUpperCase(Locale.ENGLISH) + "g" + (suffix == 0 ? "" : suffix);
            // A name counts as taken when uniqueName returns something other than the candidate
            // itself.
            if (!coordNames[i].equals(NameUtil.uniqueName(app, coordNames[i], false))) {
               nameTaken = true;
               break;
            }
         }
      }

      // All three defaults share one suffix, so the coordinate names stay consistent.
      builder.setDefaults(PhysicsDB.Res.geometryFrameCoordinates.name(), coordNames);
   }

   /**
    * PrescribedMeshVelocity uses this key to choose the frame for its frame handle, which resolves
    * to the material frame here.
    */
   public FrameType getSDimKey() {
      return FrameType.material;
   }

   /**
    * The mesh frame is the material frame, and the reference frame below is the separate geometry
    * frame.
    */
   public Frame getMeshFrame(ApplContext app) {
      return app.getModelApplMode().getGeom().getMaterialFrame();
   }

   public Frame getReferenceFrame(ApplContext app) {
      return app.getModelApplMode().getGeom().getGeometryFrame();
   }

   public AnalysisID[] getAnalysisIds() {
      // Only these four analysis types are reported.
      return new AnalysisID[]{ComAnalysisID.Stationary, ComAnalysisID.Transient, ComAnalysisID.Frequency, ComAnalysisID.Eigenvalue};
   }

   public String getVariableDescription() {
      return VariableDB.ApiRes.U.descr();
   }

   public boolean supportsMoving() {
      return false;
   }
}
