// Stand-in for the host's API: the base of a feature that the host creates with its context; the host calls each hook.
package com.zentaria.applapi;

import com.zentaria.applapi.util.ApplSDim;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ISDim;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.LicenseUsage;

import java.util.List;

public abstract class ApplFeatureBase extends ApiFeature {
    private final ResourceDataBase resource;

    protected ApplFeatureBase(ResourceDataBase resource, ApplContext context) {
        super(resource, context);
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

    /** The entity dimensions the feature applies to. */
    public int[] getSpaceDims(ApplContext context, int smax) {
        return new int[] {smax};
    }

    public DomainType[] getDomainTypes(int sdim, ApplContext context) {
        return new DomainType[0];
    }

    public String[] getOverwrites(IApplMode mode, int smax) {
        return new String[0];
    }

    public String[] getOverwrittenBy(IApplMode mode, int smax) {
        return new String[0];
    }

    public ModelContributor[] getModelContributors(PhysicsFeature feature, ApplContext context) {
        return new ModelContributor[0];
    }

    public ModelContributor[] getContributors(PhysicsFeature feature, ApplContext context) {
        return new ModelContributor[0];
    }

    public VariableProvider[] getProviders(PhysicsFeature feature, ApplContext context) {
        return new VariableProvider[0];
    }

    public ApplyListener[] getApplyListeners(PhysicsFeature feature, ApplContext context) {
        return new ApplyListener[0];
    }

    public ApplSDim[] getFeatureDims(PhysicsFeature feature, StudyFeature study) {
        return getDefaultDims(feature);
    }

    /** The dimension of the feature's selection. */
    protected ApplSDim[] getDefaultDims(PhysicsFeature feature) {
        return new ApplSDim[] {new ApplSDim(feature.selection().dimension())};
    }

    public ISDim[] getPhysicsSDims(PhysicsFeature feature, StudyFeature study) {
        return getFeatureDims(feature, study);
    }

    public boolean collectLicenses(PhysicsFeature feature, List<LicenseUsage> out) {
        return true;
    }

    public boolean collectLicenseUsage(PhysicsFeature feature, List<LicenseUsage> out) {
        return true;
    }

    public EquationDisplay createEquationDisplay(StudyFeature study, PhysicsFeature feature, ApplContext context) {
        return new EquationDisplay();
    }
}
