// Stand-in for the host's API: the base of every feature type of a physics interface; the host calls each hook.
package com.zentaria.applapi;

import com.zentaria.applapi.generators.Generator;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class ApiFeature implements IApplFeature {
    private final ResourceDataBase res;
    /** The tags of the feature types this one stands for; the host sets them from getFeatureTags. */
    protected String[] fieldTags = new String[0];

    protected ApiFeature(ResourceDataBase res, ApplContext context) {
        this.res = res;
    }

    public String applFeatureId() {
        return res.name();
    }

    /** The frame whose space dimension the feature's vectors have. */
    public String sdimTag(ApiInterface api) {
        return api.getSelectedFrameType().name();
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    /** The entity dimensions the feature applies to. */
    public int[] getSpaceDims(ApplContext context, int smax) {
        return new int[] {smax};
    }

    public int[] spaceDims(ApplContext context, int smax) {
        return getSpaceDims(context, smax);
    }

    public String[] getOverwrites(IApplMode mode, int dim) {
        return new String[0];
    }

    /** The feature types that can be added under this one. */
    public ApiFeature[] getFeatures(ApiInterface api) {
        return new ApiFeature[0];
    }

    public CoordsysHook[] getCoordsysHooks(PhysicsFeature feature, ApplApi app) {
        return new CoordsysHook[0];
    }

    public Maker[] getMakers(PhysicsFeature feature, ApplApi app) {
        return new Maker[0];
    }

    /** When the feature is active; null when always. */
    public FeatureSetup createSetup() {
        return null;
    }

    public String[] getFieldTags() {
        return fieldTags;
    }

    protected String[] getFeatureTags(IApplMode mode, int cDim) {
        return new String[] {applFeatureId()};
    }

    protected SettingsHandler[] getSettingsHandlers() {
        return new SettingsHandler[0];
    }

    protected Generator[] getGenerators(ApiInterface api, PhysicsFeature feature) {
        return new Generator[0];
    }

    /** The host puts the feature in an interface. */
    public void setUp(IApplMode mode, int cDim) {
        fieldTags = getFeatureTags(mode, cDim);
    }

    public SettingsHandler[] getHandlers() {
        return getSettingsHandlers();
    }

    public Generator[] generators(ApiInterface api, PhysicsFeature feature) {
        return getGenerators(api, feature);
    }
}
