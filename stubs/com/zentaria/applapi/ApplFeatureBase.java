// Stand-in for the host's API: the base of a feature that the host creates with its context.
package com.zentaria.applapi;

import com.zentaria.applapi.util.FrameHandle;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

public abstract class ApplFeatureBase {
    private final ResourceDataBase resource;

    /** The features this one overwrites and is overwritten by. */
    protected String[] overwriteNames = new String[0];

    protected ApplFeatureBase(ResourceDataBase resource, ApplContext context) {
        this.resource = resource;
    }

    public ResourceDataBase getResource() {
        return resource;
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[0];
    }

    public FeatureSetting[] getSettingsList() {
        return createSettingsList();
    }

    public EquationDisplay createEquationDisplay(StudyFeature study, PhysicsFeature feature, ApplContext context) {
        return new EquationDisplay();
    }

    /** The dimensions of the entities the feature applies to, in a geometry of sdim dimensions. */
    protected int[] getSpaceDims(ApplContext context, int sdim) {
        return new int[] {sdim};
    }

    public int[] spaceDims(ApplContext context, int sdim) {
        return getSpaceDims(context, sdim);
    }

    public ModelContributor[] getContributors(PhysicsFeature feature, ApplContext context) {
        return new ModelContributor[0];
    }

    public VariableContributor[] getPhysicsNodes(PhysicsFeature feature, ApplContext context) {
        return new VariableContributor[0];
    }

    public String[] getOverwrites(IApplMode mode, int dim) {
        return overwriteNames;
    }

    public String[] getOverwrittenBy(IApplMode mode, int dim) {
        return overwriteNames;
    }

    /** The fields the feature defines, by which other features find it. */
    public String[] getFieldTags() {
        return new String[0];
    }

    /** The frames in which the feature's vector parameters are given. */
    public FrameHandle[] getFrameHandles(PhysicsFeature feature) {
        return new FrameHandle[0];
    }
}
