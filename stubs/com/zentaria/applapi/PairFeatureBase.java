// Stand-in for the host's API: the base of a feature on the feature's pairs; the host calls apply, which adds the feature's constraints on the pairs' destinations.
package com.zentaria.applapi;

import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableHelper;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.List;

public abstract class PairFeatureBase extends ApplFeatureBase implements ModelContributor {
    private final ApplApi app;
    private int currentPair = -1;
    private int currentField = -1;

    protected PairFeatureBase(ResourceDataBase resource, ApplApi app) {
        super(resource, app);
        this.app = app;
    }

    /** Pairs join boundaries. */
    @Override
    public int[] getSpaceDims(ApplContext context, int smax) {
        return new int[] {smax - 1};
    }

    protected SettingsHandler[] getSettingsHandlers() {
        return new SettingsHandler[0];
    }

    @Override
    protected FeatureSetting[] createSettingsList() {
        return FeatureSettings.of(getSettingsHandlers(), app);
    }

    @Override
    public ModelContributor[] getModelContributors(PhysicsFeature feature, ApplContext context) {
        return new ModelContributor[] {this};
    }

    @Override
    public void applyConstraints(Appl2Model model, ApplContext context, PhysicsFeature feature) {
        apply(model, (ApplApi) context, feature);
    }

    public void apply(Appl2Model model, ApplApi app, PhysicsFeature feature) {
        addConstraints(model, app, feature);
    }

    protected void addConstraints(Appl2Model model, ApplApi app, PhysicsFeature feature) {
    }

    public String[] getPairTags(PhysicsFeature feature) {
        List<Pair> pairs = feature.getPairs();
        String[] tags = new String[pairs.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = pairs.get(i).tag();
        }
        return tags;
    }

    /** The pair the other methods work on; -1 is the first. */
    public void setCurrentPair(int i) {
        currentPair = i;
    }

    public Pair getPair(PhysicsFeature feature) {
        return feature.getPairs().get(Math.max(currentPair, 0));
    }

    public Selection getSrcSelection(PhysicsFeature feature) {
        return getPair(feature).src();
    }

    public Selection getDstSelection(PhysicsFeature feature) {
        return getPair(feature).dst();
    }

    /** The tags of the interface's dependent variables. */
    public String[] getFieldNames(Physics physics) {
        return physics.getFields().keySet().toArray(new String[0]);
    }

    /** The field the field helper works on; -1 is the first. */
    public void setCurrentField(int i) {
        currentField = i;
    }

    public VariableHelper getFieldHelper(PhysicsFeature feature) {
        Physics physics = app.getModelApplMode();
        String tag = getFieldNames(physics)[Math.max(currentField, 0)];
        boolean vector = app.hasProp(VariableDB.ApiRes.aF.name()) && "Curl".equals(physics.prop(VariableDB.ApiRes.aF.name()).getString(VariableDB.ApiRes.bm.name()));
        return new VariableHelper(physics.scopeDot() + tag, physics.getFields().get(tag).component(), vector);
    }

    /** The operator that takes values from the pair's source to its destination (or back), defined once. */
    public String getPairVariable(PhysicsFeature feature, boolean src2dst) {
        Pair pair = getPair(feature);
        return pair.operator(app.getModel(), feature.scopeDot() + (src2dst ? "src2dst_" : "dst2src_") + pair.tag(), src2dst);
    }

    /** Where the pair's operator applies, or (negate) where it does not. */
    public Expression getSectorSelection(PhysicsFeature feature, boolean prefix, boolean negate) {
        Expression e = new Expression(getPairVariable(feature, prefix));
        return negate ? e.unaryOp("!") : e;
    }

    /** Adds to the condition of an operator the pair's own; the stand-in's pairs have none. */
    protected void appendPairCondition(String operator, StringBuffer buffer, PhysicsFeature feature) {
    }
}
