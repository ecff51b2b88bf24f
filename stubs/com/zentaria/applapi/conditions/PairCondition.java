// Stand-in for the host's API: a condition between the source and destination of the feature's pairs; the host adds its constraints when it applies, through a coupling operator from source to destination.
package com.zentaria.applapi.conditions;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationLine;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;

public abstract class PairCondition extends ApplFeatureBase implements FeatureSetting, ModelContributor {
    protected ApplContext context;
    private PhysicsFeature feature;

    protected PairCondition(ApplContext context) {
        super(null, context);
        this.context = context;
    }

    /** Pairs join boundaries. */
    @Override
    public int[] getSpaceDims(ApplContext context, int smax) {
        return new int[] {smax - 1};
    }

    public String getFeatureId() {
        return getClass().getSimpleName();
    }

    @Override
    public ModelContributor[] getModelContributors(PhysicsFeature feature, ApplContext context) {
        this.feature = feature;
        return new ModelContributor[] {this};
    }

    @Override
    public void applyConstraints(Appl2Model model, ApplContext context, PhysicsFeature feature) {
        if (isApplicable(feature)) {
            addConstraints(model, context, feature);
        }
    }

    protected boolean isApplicable(PhysicsFeature feature) {
        return true;
    }

    protected void addConstraints(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }

    /** The destinations of the feature's pairs. */
    protected Selection getSelection(PhysicsFeature feature) {
        return feature.getPairs().get(0).dst();
    }

    /** The stand-in maps an expression to the destination unchanged. */
    protected Expression mapExpression(ApplContext context, PhysicsFeature feature, Expression e) {
        return e;
    }

    /** The operator that takes a source value to the destination, defined once per pair. */
    protected String getCouplingOperator(PhysicsFeature feature, boolean src2dst) {
        Pair pair = feature.getPairs().get(0);
        return pair.operator(context.getModel(), pair.tag() + (src2dst ? "_src2dst" : "_dst2src"), src2dst);
    }

    public String[] getParamNames() {
        return feature.getSpecs().keySet().toArray(new String[0]);
    }

    public ParamSpec getSpec(String name) {
        return feature.getSpec(name);
    }

    protected String[] getDependentVarNames(StudyFeature study, ApplContext context) {
        return new String[0];
    }

    /** The flux of each dependent variable is continuous across the pair. */
    @Override
    public EquationDisplay createEquationDisplay(StudyFeature study, PhysicsFeature feature, ApplContext context) {
        EquationDisplay display = new EquationDisplay();
        for (String flux : getDependentVarNames(study, context)) {
            display.add(new EquationLine("{\\mathbf{n}}\\cdot{" + flux + "}_{\\textrm{dst}} = {\\mathbf{n}}\\cdot{" + flux + "}_{\\textrm{src}}"));
        }
        return display;
    }

    public void defineParameters(SettingsResolver resolver, ApplContext context) {
    }

    public void setDefaults(SettingsResolver resolver, ApplContext context) {
    }

    public void setValidValues(SettingsResolver resolver, ApplContext context) {
    }

    public void updateParameters(SettingsResolver resolver, ApplContext context) {
    }

    public void setDependencies(SettingsResolver resolver, ApplContext context) {
    }
}
