// Stand-in for the host's API: the base of a feature whose parts are property, model and boundary contributors; the host runs each part's hooks.
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractApplFeature extends ApplFeatureBase {
    private final ApplContext context;

    protected AbstractApplFeature(ResourceDataBase resource, ApplModeInfo info) {
        super(resource, info);
        this.context = info;
    }

    protected AbstractApplFeature(String name, String descr, String shortName, ApplModeInfo info) {
        this(new ResourceDataBase() {
            public String name() {
                return name;
            }

            public String descr() {
                return descr;
            }
        }, info);
    }

    /** The entity dimensions the feature applies to. */
    public int[] getTopDimIndex(ApplModeInfo info, int smax) {
        return new int[] {smax};
    }

    @Override
    public int[] getSpaceDims(ApplContext context, int smax) {
        return getTopDimIndex((ApplModeInfo) context, smax);
    }

    protected PropertyContributor[] getSelfFeatures() {
        return new PropertyContributor[0];
    }

    protected SettingsHandler[] getSettingsHandlers() {
        return new SettingsHandler[0];
    }

    public Maker[] getMakers(PhysicsFeature feature, ApplApi app) {
        return new Maker[0];
    }

    public BoundaryContributor[] getAuxFeatures(PhysicsFeature feature, ApplModeInfo info) {
        return new BoundaryContributor[0];
    }

    public ModelContributor[] getContributors(PhysicsFeature feature, ApplModeInfo info) {
        return new ModelContributor[0];
    }

    /** The settings handlers, then the property contributors: variables and extra properties, defaults, dependencies. */
    @Override
    protected FeatureSetting[] createSettingsList() {
        List<FeatureSetting> list = new ArrayList<>(List.of(FeatureSettings.of(getSettingsHandlers(), context)));
        for (PropertyContributor p : getSelfFeatures()) {
            list.add(new FeatureSetting() {
                public void defineParameters(SettingsResolver r, ApplContext c) {
                    p.defineVariables(new PropertyRegistry(r.target()), (ApplModeInfo) c);
                    p.defineExtraProperties(new PropertyRegistry(r.target()), (ApplModeInfo) c);
                }

                public void setDefaults(SettingsResolver r, ApplContext c) {
                    p.defineDefaults(new PropertyRegistry(r.target()), (ApplModeInfo) c);
                }

                public void setValidValues(SettingsResolver r, ApplContext c) {
                }

                public void updateParameters(SettingsResolver r, ApplContext c) {
                }

                public void setDependencies(SettingsResolver r, ApplContext c) {
                    p.defineDependencies(new PropertyRegistry(r.target()), (ApplModeInfo) c);
                    p.finishProperties(new PropertyRegistry(r.target()), (ApplModeInfo) c);
                }
            });
        }
        return list.toArray(new FeatureSetting[0]);
    }

    /** The boundary contributors add shape variables and side differences, then the model contributors add to the model. */
    @Override
    public ModelContributor[] getModelContributors(PhysicsFeature feature, ApplContext context) {
        return new ModelContributor[] {new ModelContributor() {
            public void applyConstraints(Appl2Model model, ApplContext c, PhysicsFeature f) {
                for (BoundaryContributor b : getAuxFeatures(f, (ApplModeInfo) c)) {
                    b.addShapeVariables(model, (ApplModeInfo) c, f);
                    b.addDifferenceAssignments(model, (ApplModeInfo) c, f);
                }
                for (ModelContributor m : getContributors(f, (ApplModeInfo) c)) {
                    m.addToModel(model, (ApplModeInfo) c, f);
                }
            }
        }};
    }
}
