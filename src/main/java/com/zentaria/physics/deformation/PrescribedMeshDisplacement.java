/*
 * Configures a boundary feature for prescribed mesh displacement, and delegates the equations and
 * variables to MeshDisplacementConstraint. The feature itself adds none. Its selection is filtered
 * against FreeDeformation. Its feature-domain rule depends on the instance: the default instance
 * relates to FreeDeformation through exterior and interior domains, and any other instance through
 * adjacent ones. It offers SymbolProviders and a coordinate-system setting, and exposes one frame
 * handle chosen by the frame utility's spatial-dimension key.
 */
package com.zentaria.physics.deformation;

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

public class PrescribedMeshDisplacement extends ApplFeatureBase
{
    public PrescribedMeshDisplacement(final PhysicsApp app) {
        super(PhysicsDB.Res.PrescribedMeshDisplacement, app);
        this.overwriteNames = app.getFrameUtil().getOverwriteNames(app);
    }
    
    /**
     * One dimension below the argument; for example, n = 3 gives {2}, which means faces.
     */
    public int[] getSpaceDims(final ApplContext app, final int n) {
        return new int[] { n - 1 };
    }
    
    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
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
     * Builds a raw, insertion-ordered map with a single entry, keyed by a one-element name array.
     */
    public Map<String[], DomainType[]> getFeatureDomains(final PhysicsFeature physicsFeature) {
        final LinkedHashMap linkedHashMap = new LinkedHashMap<Object, Object>();
        // The default instance covers exterior and interior boundaries of FreeDeformation domains,
        // while other instances use adjacent boundaries.
        if (physicsFeature.isDefault()) {
            linkedHashMap.put(new String[] { PhysicsDB.Res.FreeDeformation.name() }, new DomainType[] { DomainType.EXTERIOR, DomainType.INTERIOR });
        }
        else {
            linkedHashMap.put(new String[] { PhysicsDB.Res.FreeDeformation.name() }, new DomainType[] { DomainType.ADJACENT });
        }
        return linkedHashMap;
    }
    
    public ISelectionFilter getSelectionFilter(final Physics physics, final PhysicsFeature physicsFeature) {
        return new FeatureSelectionFilter(physics, physicsFeature, new String[] { PhysicsDB.Res.FreeDeformation.name() });
    }
    
    /**
     * Returns a new MeshDisplacementConstraint on every call. That class holds no state, so
     * separate instances behave identically.
     */
    public ModelContributor[] getContributors(final PhysicsFeature physicsFeature, final ApplContext app) {
        return new ModelContributor[] { new MeshDisplacementConstraint() };
    }
    
    /**
     * addVariables on this node runs the frame setup that the constraint's equations use.
     */
    public VariableContributor[] getPhysicsNodes(final PhysicsFeature physicsFeature, final ApplContext app) {
        return new VariableContributor[] { new MeshDisplacementConstraint() };
    }
    
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }
    
    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[] { new SymbolProviders() };
    }
    
    /**
     * Returning true adds a coordinate-system choice for the prescribed values.
     */
    public boolean includeCoordinateSystemSetting() {
        return true;
    }
    
    @Override
    public FrameHandle[] getFrameHandles(final PhysicsFeature physicsFeature) {
        final FrameType frameType = physicsFeature.getApplmode().getApp().getFrameUtil().getSDimKey();
        return new FrameHandle[] { new SimpleFrameHandle(frameType.getFrame(physicsFeature.getApplmode().getGeom())) };
    }
}
