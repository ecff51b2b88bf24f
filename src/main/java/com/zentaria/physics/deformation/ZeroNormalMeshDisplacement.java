/*
 * Constrains only the normal component of the mesh displacement on boundaries next to
 * FreeDeformation domains. The feature serves as its own single model contributor and single
 * variable node. addVariables runs the frame utility setup. addEquations pairs the constraint (d -
 * X)·n, with the reference normal n, against the test function n·test(d), so tangential sliding is
 * left free. The constraint is always registered on the model, with the same naming, order and
 * unit as the full displacement constraint.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.FeatureSelectionFilter;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.FrameHandle;
import com.zentaria.applapi.util.SimpleFrameHandle;
import com.zentaria.applapi.util.VarUtil;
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

public class ZeroNormalMeshDisplacement extends ApplFeatureBase implements ModelContributor, VariableContributor
{
    public ZeroNormalMeshDisplacement(final PhysicsApp app) {
        super(PhysicsDB.Res.ZeroNormalMeshDisplacement, app);
        this.overwriteNames = app.getFrameUtil().getOverwriteNames(app);
    }
    
    /**
     * Depends only on the maximum spatial dimension and ignores n; for example, getSDimMax() = 3
     * yields {2}.
     */
    public int[] getSpaceDims(final ApplContext app, final int n) {
        return new int[] { app.getSDimMax() - 1 };
    }
    
    public ModelContributor[] getContributors(final PhysicsFeature physicsFeature, final ApplContext app) {
        return new ModelContributor[] { this };
    }
    
    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }
    
    public VariableContributor[] getPhysicsNodes(final PhysicsFeature physicsFeature, final ApplContext app) {
        return new VariableContributor[] { this };
    }
    
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }
    
    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[0];
    }
    
    public String[] getOverwrites(final IApplMode applMode, final int n) {
        return this.overwriteNames;
    }
    
    public String[] getOverwrittenBy(final IApplMode applMode, final int n) {
        return this.overwriteNames;
    }
    
    public DomainType[] getDomainTypes(final int n, final PhysicsApp app) {
        return new DomainType[] { DomainType.BOUNDARY };
    }
    
    /**
     * Unlike PrescribedMeshDisplacement, the rule is adjacent boundaries whether or not the
     * instance is the default.
     */
    public Map<String[], DomainType[]> getFeatureDomains(final PhysicsFeature physicsFeature) {
        final LinkedHashMap linkedHashMap = new LinkedHashMap<Object, Object>();
        linkedHashMap.put(new String[] { PhysicsDB.Res.FreeDeformation.name() }, new DomainType[] { DomainType.ADJACENT });
        return linkedHashMap;
    }
    
    public ISelectionFilter getSelectionFilter(final Physics physics, final PhysicsFeature physicsFeature) {
        return new FeatureSelectionFilter(physics, physicsFeature, new String[] { PhysicsDB.Res.FreeDeformation.name() });
    }
    
    @Override
    public void addEquations(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
        final SimpleFrameHandle movingHandle = new SimpleFrameHandle(app.getFrameUtil().getMeshFrame(app));
        final SimpleFrameHandle referenceHandle = new SimpleFrameHandle(app.getFrameUtil().getReferenceFrame(app));
        // The normal is taken from the reference frame.
        final Expression normal = appl2Model.getApiVariable(VariableDB.ApiVar.normal, referenceHandle);
        final Expression displacement = app.getFrameUtil().getDisplacement(app);
        final Expression coordinates = VarUtil.coordinates(referenceHandle, false);
        // The normal and the coordinates are re-evaluated on the moving frame, so they combine
        // with the displacement in one frame.
        normal.setFrames(new FrameHandle[] { movingHandle });
        coordinates.setFrames(new FrameHandle[] { movingHandle });
        // Constrains the normal component of the displacement
        final Expression normalOffset = displacement.minus(coordinates).dot(normal);
        // The test function is projected on n, so the reaction acts only along the normal.
        final Expression constraintForce = normal.dot(displacement.test());
        final VariableInfo constraint = VariableInfo.constraint("root." + app.getFrameUtil().getInPlaneCoordName(app), physicsFeature);
        constraint.order(app.getFrameUtil().getShapeOrder(appl2Model, app));
        constraint.unit("1");
        // Always registered on the model; ConstraintUtil is not consulted, unlike in
        // MeshDisplacementConstraint.
        appl2Model.addConstraint(normalOffset, constraintForce, physicsFeature.selection(), constraint);
    }
    
    @Override
    public void addFrameFeatures(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
    }
    
    /**
     * Frame setup runs here, because the feature lists itself as its own variable node.
     */
    @Override
    public void addVariables(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
        app.getFrameUtil().setup(appl2Model, app, physicsFeature);
    }
}
