// Stand-in for the host's API: the context of one physics interface in a model, which the host hands to each feature.
// The host's context names form one chain, ApplContext <- ApplMode <- e <- ApplModeInfo <- ApplApi <- ApiInterface
// <- Appl2Extension <- ApplModel <- ApplicationMode <- PhysicsApp, and the host's context object is a PhysicsApp,
// so it can be passed under every name.
package com.zentaria.applapi;

import com.zentaria.applapi.util.IDeformedMeshUtil;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.model.applapi.ApplModeID;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.LambdaInfo;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.model.internal.physics.PhysicsProp;

import java.util.function.Function;

public class ApplContext implements IApplMode {
    private Model model;
    private Physics physics;
    private StudyFeature study;
    private int shapeOrder;
    private LambdaInfo lambdaInfo;
    private AnalysisID[] validAnalysisTypes = ComAnalysisID.values();
    private IDeformedMeshUtil frameUtil;

    /** The host puts the context in its model; the context is then the interface's app. */
    public ApplContext attach(Model model, Physics physics, StudyFeature study, int shapeOrder) {
        this.model = model;
        this.physics = physics;
        this.study = study;
        this.shapeOrder = shapeOrder;
        physics.setApp(this);
        model.setStudy(study);
        return this;
    }

    /** The frame utility of an interface whose mesh or geometry moves; null for others. */
    public IDeformedMeshUtil getFrameUtil() {
        return frameUtil;
    }

    public void setFrameUtil(IDeformedMeshUtil frameUtil) {
        this.frameUtil = frameUtil;
    }

    /** The interface's property of that name, null when it has none. */
    public PhysicsProp getModelApplProp(String name) {
        return physics.prop(name);
    }

    /** The stand-in keeps no defaults that depend on the model, so there is nothing to update. */
    public void updateDefaultsAndValidValues() {
    }

    /** The interface's description: its type. */
    public String getDescr() {
        return physics.getType();
    }

    public Model getModel() {
        return model;
    }

    public StudyFeature getStudy() {
        return study;
    }

    public Physics getModelApplMode() {
        return physics;
    }

    public ApplModeID getApplModeID() {
        return new ApplModeID(physics.getType());
    }

    public boolean hasProp(String name) {
        return physics.prop(name) != null;
    }

    /** The highest dimension the interface lives on: its domains. */
    public int getSDimMax() {
        return model.getGeom().getSdim();
    }

    /** The number of space dimensions of the geometry. */
    public int getNSDims() {
        return model.getGeom().getSdim();
    }

    public SDimType getSDimType() {
        return SDimType.of(getNSDims());
    }

    public FrameType getSelectedFrameType() {
        return FrameType.spatial;
    }

    public Frame getFrame(FrameType type) {
        return model.getFrame(type);
    }

    public SDimInfo getSDim(FrameType type) {
        return new SDimInfo(getSDimType(), getFrame(type));
    }

    public String[] getFieldTags() {
        return physics.getFields().keySet().toArray(new String[0]);
    }

    public PhysicsField getPhysicsField(String tag) {
        return physics.getFields().get(tag);
    }

    /** Every field has the interface's shape order; integration takes twice that. */
    public IDiscretizationInfo getDiscretizationInfo(String field) {
        return new IDiscretizationInfo() {
            public int getShapeOrder(Object context) {
                return shapeOrder;
            }

            public String getIntegrationOrder(Object context) {
                return String.valueOf(2 * shapeOrder);
            }
        };
    }

    /** The IDs of the interface's fields: their names. */
    public String[] getFieldIDs() {
        return getFieldTags();
    }

    private boolean muted;
    private Function<String, ApiFeature> featureTypes;

    public SDimInfo getSDim(String frameTag) {
        return getSDim(FrameType.valueOf(frameTag));
    }

    public boolean isAxisymmetric() {
        return getSDimType().isAxi();
    }

    /** Whether multiphysics events were muted; the stand-in has no events to send. */
    public boolean muteMultiphysicsEvents() {
        return muted;
    }

    public void muteMultiphysicsEvents(boolean mute) {
        muted = mute;
    }

    public DomainClassifier getDomainClassifier() {
        return new DomainClassifier();
    }

    /** The host makes the interface's feature types from their IDs. */
    public void setFeatureTypes(Function<String, ApiFeature> featureTypes) {
        this.featureTypes = featureTypes;
    }

    public ApiFeature createFeature(String id) {
        return featureTypes.apply(id);
    }

    /** The eigenvalue transforms the interface offers; null when it offers none. */
    public LambdaInfo getLambdaInfo() {
        return lambdaInfo;
    }

    public void setLambdaInfo(LambdaInfo lambdaInfo) {
        this.lambdaInfo = lambdaInfo;
    }

    /** The kinds of study steps the interface supports: the common ones unless the host sets others. */
    public AnalysisID[] getValidAnalysisTypes() {
        return validAnalysisTypes.clone();
    }

    public void setValidAnalysisTypes(AnalysisID[] ids) {
        this.validAnalysisTypes = ids.clone();
    }
}
