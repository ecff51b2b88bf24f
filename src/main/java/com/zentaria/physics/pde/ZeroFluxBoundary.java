/*
 * Zero flux boundary feature for the PDE interface: it adds nothing to the model, has no settings,
 * and only supplies a flux equation display and rules that decide which boundary features replace
 * it. It applies one dimension below the highest space dimension, its physics dimensions equal its
 * feature dimensions, which come from the defaults, and its license lists are emptied with success
 * reported.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ApplyListener;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.util.ApplSDim;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ISDim;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.LicenseUsage;

import java.util.List;

public class ZeroFluxBoundary extends ApplFeatureBase {
    @Override
    public ModelContributor[] getModelContributors(PhysicsFeature physicsFeature, ApplContext aContext) throws FlException {
        return new ModelContributor[0];
    }

    @Override
    public ApplyListener[] getApplyListeners(PhysicsFeature physicsFeature, ApplContext aContext) throws FlException {
        return new ApplyListener[0];
    }

    @Override
    public int[] getSpaceDims(ApplContext ctx, int smax) {
        // A 2D model gives 1, so the feature applies on 1D entities.
        return new int[]{ctx.getSDimMax() - 1};
    }

    @Override
    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    @Override
    public String[] getOverwrites(IApplMode applmode, int smax) {
        // Being exclusive, it replaces other no-flux features and is replaced by constraint, flux
        // or no-flux features.
        return new String[]{AbstractPDEFeature.BCType.NOFLUX_TYPE.name()};
    }

    @Override
    public String[] getOverwrittenBy(IApplMode applmode, int smax) {
        return new String[]{AbstractPDEFeature.BCType.CONSTRAINT_TYPE.name(), AbstractPDEFeature.BCType.FLUX_TYPE.name(), AbstractPDEFeature.BCType.NOFLUX_TYPE.name()};
    }

    @Override
    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[0];
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    @Override
    public DomainType[] getDomainTypes(int smax, ApplContext applCtx) {
        return new DomainType[]{DomainType.FLUX, DomainType.BOUNDARY_CONDITION};
    }

    @Override
    public EquationDisplay createEquationDisplay(StudyFeature sf, PhysicsFeature feature, ApplContext aContext) {
        // Reuses the flux boundary description builder with its flag set to false.
        return FluxBoundary.buildFluxDescription(sf, aContext.getModelApplMode(), feature, false);
    }

    @Override
    public ApplSDim[] getFeatureDims(PhysicsFeature feature, StudyFeature sf) {
        return getDefaultDims(feature);
    }

    /**
     * Delegates to getFeatureDims, so overriding that one method changes both results.
     */
    @Override
    public ISDim[] getPhysicsSDims(PhysicsFeature pf, StudyFeature sf) {
        return getFeatureDims(pf, sf);
    }

    @Override
    public boolean collectLicenses(PhysicsFeature feature, List<LicenseUsage> out) {
        // The caller's list is cleared rather than filled, so on return it holds no license
        // usages, and the method reports true.
        out.clear();
        return true;
    }

    @Override
    public boolean collectLicenseUsage(PhysicsFeature feature, List<LicenseUsage> out) {
        // Same as collectLicenses: the list ends empty and true is returned.
        out.clear();
        return true;
    }

    public ZeroFluxBoundary(ApplContext init) throws FlException {
        super(PhysicsDB.Res.ZeroFluxBoundary, init);
    }
}
