// Stand-in for the host's API: the base of a feature that the host creates with its context; the host calls each hook.
package com.zentaria.applapi;

import com.zentaria.applapi.util.ApplSDim;
import com.zentaria.model.applapi.ApplModeID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ISDim;
import com.zentaria.applapi.util.FrameHandle;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.LicenseUsage;

import java.util.List;

public abstract class ApplFeatureBase extends ApiFeature {
    private final ResourceDataBase resource;
    private final ApplContext context;
    private ModelEntity specs;

    /** The features this one overwrites and is overwritten by. */
    protected String[] overwriteNames = new String[0];

    protected ApplFeatureBase(ResourceDataBase resource, ApplContext context) {
        super(resource, context);
        this.resource = resource;
        this.context = context;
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

    public DomainType[] getDomainTypes(int sdim, ApplContext context) {
        return new DomainType[0];
    }

    public ModelContributor[] getModelContributors(PhysicsFeature feature, ApplContext context) {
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

    /** The makers that build what the feature adds to the model's components. */
    public FeatureMaker[] makersFor(PhysicsFeature feature, PhysicsApp app) {
        return new FeatureMaker[0];
    }

    /** The parameters the feature's settings define, with their defaults. */
    private ModelEntity specs() {
        if (specs == null) {
            specs = new ModelEntity(getClass().getSimpleName(), null);
            SettingsResolver resolver = new SettingsResolver(specs);
            for (FeatureSetting s : getSettingsList()) {
                if (s != null) {
                    s.defineParameters(resolver, context);
                    s.setDefaults(resolver, context);
                    s.setValidValues(resolver, context);
                }
            }
        }
        return specs;
    }

    public String[] getParamNames() {
        return specs().getSpecs().keySet().toArray(new String[0]);
    }

    public ParamSpec getSpec(String name) {
        return specs().getSpec(name);
    }

    /** The name of the variable an instance of the feature is kept in: the feature's resource name. */
    public String defaultVarName() {
        return resource.name();
    }

    /** The interface the feature comes from when it is not its own (in a multiphysics interface); none here. */
    public ApplModeID getApplModeID() {
        return null;
    }

    /** The dimensions of the entities the feature applies to, in a geometry of sdim dimensions. */
    public int[] getSpaceDims(ApplContext context, int sdim) {
        return new int[] {sdim};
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
