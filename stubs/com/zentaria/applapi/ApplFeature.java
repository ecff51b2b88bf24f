// Stand-in for the host's API: the base of an optimization-style feature; the host calls each hook under every name the files give it.
package com.zentaria.applapi;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

public abstract class ApplFeature implements IApplFeature {
    private final String name;
    private final String shortName;

    public ApplFeature(String name, String descr, String shortName, IApplMode mode) {
        this.name = name;
        this.shortName = shortName;
    }

    public ApplFeature(ResourceDataBase res, IApplMode mode) {
        this(res.name(), res.descr(), DataBase.getShortName(res), mode);
    }

    public String getName() {
        return name;
    }

    /** The start of the tags of the model features made from this one. */
    public String getShortName() {
        return shortName;
    }

    protected int[] getSpatialDims(ApplMode mode, int dim) {
        return new int[0];
    }

    public int[] a(e mode, int dim) {
        return new int[0];
    }

    public SDimType[] d() {
        return new SDimType[0];
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public String[] getOverwrites(IApplMode mode, int dim) {
        return new String[0];
    }

    public String[] getOverwrittenBy(IApplMode mode, int dim) {
        return new String[0];
    }

    public boolean useCustomizedGui(IApplMode mode) {
        return false;
    }

    public ApplFeature[] getChildFeatures(ApplMode mode) {
        return new ApplFeature[0];
    }

    protected bf[] c() {
        return new bf[0];
    }

    protected PropertyDef[] getPropertyDefs() {
        return new PropertyDef[0];
    }

    protected PropertyDef[] createSettings() {
        return new PropertyDef[0];
    }

    public ModelContributor[] getGuiFeatures(PhysicsFeature feature, ApplMode mode) {
        return new ModelContributor[0];
    }

    public ModelContributor[] getContributors(PhysicsFeature feature, ApplMode mode) {
        return new ModelContributor[0];
    }

    public ad[] b(PhysicsFeature feature, e mode) {
        return new ad[0];
    }

    public VariableContributor[] getRequiredFeatures(PhysicsFeature feature, ApplMode mode) {
        return new VariableContributor[0];
    }

    public l[] a(PhysicsFeature feature, e mode) {
        return new l[0];
    }

    /** The entity dimensions the feature offers, under both hook names. */
    public int[] getDims(e mode, int dim) {
        return IntStream.concat(Arrays.stream(getSpatialDims(mode, dim)), Arrays.stream(a(mode, dim))).toArray();
    }

    /** The settings under all three hook names. */
    public PropertyDef[] getSettingsList() {
        List<PropertyDef> all = new ArrayList<>(Arrays.asList(c()));
        all.addAll(Arrays.asList(getPropertyDefs()));
        all.addAll(Arrays.asList(createSettings()));
        return all.toArray(new PropertyDef[0]);
    }
}
