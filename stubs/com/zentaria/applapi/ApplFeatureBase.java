// Stand-in for the host's API: the base of a feature that the host creates with its context.
package com.zentaria.applapi;

import com.zentaria.model.applapi.ApplModeID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

public abstract class ApplFeatureBase {
    private final ResourceDataBase resource;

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

    /** The interface the feature comes from when it is not its own (in a multiphysics interface); none here. */
    public ApplModeID getApplModeID() {
        return null;
    }
}
