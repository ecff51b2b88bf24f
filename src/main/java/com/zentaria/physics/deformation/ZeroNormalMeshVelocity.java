/*
 * Constrains the normal component of the free mesh velocity to a value vn, which is zero unless
 * something else defines it. The class is its own model and variable contributor. addVariables
 * defines the coordinate and mesh-velocity variables plus vn, and addEquations builds the
 * constraint v·n − vn with matching order and unit. Placement follows the same rules as
 * PrescribedMeshVelocity: exclusive, mutually overwriting the frame utility's names, and only next
 * to FreeDeformation.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.FeatureSelectionFilter;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZeroNormalMeshVelocity extends ApplFeatureBase implements ModelContributor, VariableContributor {
   public ZeroNormalMeshVelocity(PhysicsApp app) {
      // The second constructor lets another resource reuse this behaviour under a different name.
      this(PhysicsDB.Res.ZeroNormalMeshVelocity, app);
   }

   public ZeroNormalMeshVelocity(PhysicsDB.Res res, PhysicsApp app) {
      super(res, app);
      this.overwriteNames = app.getFrameUtil().getOverwriteNames(app);
   }

   public int[] getSpaceDims(ApplContext app, int dimension) {
      // The passed dimension is ignored: with a maximum spatial dimension of 3 this always returns
      // {2}.
      return new int[]{app.getSDimMax() - 1};
   }

   public ModelContributor[] getContributors(PhysicsFeature feature, ApplContext app) {
      return new ModelContributor[]{this};
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.EXCLUSIVE;
   }

   public VariableContributor[] getPhysicsNodes(PhysicsFeature feature, ApplContext app) {
      return new VariableContributor[]{this};
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   protected FeatureSetting[] createSettingsList() {
      // The feature has no user settings.
      return new FeatureSetting[0];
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
      map.put(new String[]{PhysicsDB.Res.FreeDeformation.name()}, new DomainType[]{DomainType.ADJACENT});
      return map;
   }

   public ISelectionFilter getSelectionFilter(Physics physics, PhysicsFeature feature) {
      return new FeatureSelectionFilter(physics, feature, new String[]{PhysicsDB.Res.FreeDeformation.name()});
   }

   public void addVariables(Appl2Model model, PhysicsApp app, PhysicsFeature feature) {
      app.getFrameUtil().createCoordinateVariables(model, app, feature);
      app.getFrameUtil().createMeshVelocityVariables(model, app, feature);
      // DEFAULT assignment lets another definition of vn replace this zero, and addEquations
      // reads vn through the model rather than taking 0 directly.
      model.define(PhysicsDB.Var.vn, new Expression("0"), feature.selection(), new Appl2Model.VarAssign[]{Appl2Model.VarAssign.DEFAULT});
   }

   public void addEquations(Appl2Model model, PhysicsApp app, PhysicsFeature feature) {
      // Constrains the normal component of the mesh velocity to vn
      Expression normalVelocity = model.variable(PhysicsDB.Var.vn);
      Expression meshVelocity = app.getFrameUtil().createFreeMeshVelocityVariables(app);
      Expression normal = model.apiVariable(VariableDB.ApiVar.normal);
      // The constraint is zero when the mesh velocity dotted with the normal equals vn; with the
      // default vn = 0 the mesh cannot move across the boundary.
      Expression constraint = meshVelocity.dot(normal).minus(normalVelocity);
      // The test expression uses the normal projection of the free coordinates, matching the
      // velocity projection it constrains.
      Expression testExpression = normal.dot(app.getFrameUtil().createFreeCoordinateVariables(app)).test();
      VariableInfo info = VariableInfo.constraint("root." + app.getFrameUtil().getInPlaneCoordName(app), feature);
      // The constraint's order follows the mesh shape order, and its unit "1" marks it as
      // dimensionless.
      info.order(app.getFrameUtil().getShapeOrder(model, app));
      info.unit("1");
      model.addConstraint(constraint, testExpression, feature.selection(), info);
   }

   /**
    * The feature adds no optional variables.
    */
   public void addOptionalVariables(Appl2Model model, PhysicsApp app, PhysicsFeature feature) {
   }
}
