/*
 * Defines a periodic pair condition whose type is Continuity or AntiPeriodicity. addConstraints
 * builds one constraint per enabled component, or one vector constraint per field, tying the
 * coupled destination value to the source value. remapPhysicsParams moves parameter values between
 * feature copies when the dimensionless field has a different number of components in the model
 * than in the given physics. The display and the vector-component check both depend on how many
 * field components exist.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.ShapeFunction;
import com.zentaria.applapi.conditions.PairCondition;
import com.zentaria.applapi.stdfeatures.StdShapeFunctions;
import com.zentaria.applapi.util.VectorShape;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB.ApiRes;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.physics.util.PhysicsDB.Res;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.IntArrays;

import java.util.ArrayList;
import java.util.List;

public class PeriodicCondition extends PairCondition
{
    public PeriodicCondition(ApplContext cb) {
        super(cb);
    }
    
    /**
     * Returns the field variable names of the dimensionless quantity only.
     */
    protected String[] dimensionlessNames(Physics mph) {
        String[] dimfieldnames = {PhysicalQuantityID.DIMENSIONLESS.fieldName()};
        return ApplUtil.getFieldVariables(mph, context, dimfieldnames);
    }
    
    /**
     * Lists this feature and an initializer for usePeriodicCondition created with true, so
     * components start out enabled.
     */
    protected FeatureSetting[] createSettingsList() {
        return (new FeatureSetting[]{this, new ResourceInitializer(Res.usePeriodicCondition, true)});
    }
    
    @Override
    public void defineParameters(SettingsResolver resolver, ApplContext cb) {
        resolver.addParameter(Res.PeriodicType.name(), Res.PeriodicType.descr());
    }
    
    @Override
    public void setDefaults(SettingsResolver resolver, ApplContext cb) {
        // The periodicity type defaults to Continuity.
        resolver.setDefault(Res.PeriodicType.name(), Res.Continuity.name());
    }
    
    @Override
    public void setValidValues(SettingsResolver resolver, ApplContext cb) {
        // The first row holds the stored values and the second row their descriptions, in the same
        // order.
        resolver.setValidValues(Res.PeriodicType.name(), new String[][] {
                {Res.Continuity.name(), Res.AntiPeriodicity.name()},
                {Res.Continuity.descr(), Res.AntiPeriodicity.descr()}});
    }
    
    @Override
    protected void addConstraints(Appl2Model model, ApplContext cb, PhysicsFeature pft) {
        Selection selection = this.getSelection(pft);
        // now add equation
        int k = 0;
        for (String name : cb.getFieldTags()) {
            ParamSpec ps = pft.getSpec(Res.usePeriodicCondition.name());
            String[] usecomp = pft.getParamValue(
                    Res.usePeriodicCondition.name()).getStringArray(ps);
            PhysicsField pfield = cb.getPhysicsField(name);
            String[] dvars = pfield.component();
            String[] driterm = new String[dvars.length];
            // Continuity uses each component unchanged and AntiPeriodicity uses its negation. Any
            // other stored type throws FlException.
            for (int n = 0; n < dvars.length; n++) {
                if (pft.getString(Res.PeriodicType.name()).equals(
                        Res.Continuity.name())) {
                    driterm[n] = dvars[n];
                }
                else if (pft.getString(Res.PeriodicType.name()).equals(
                        Res.AntiPeriodicity.name())) {
                    driterm[n] = "-" + dvars[n];
                }
                else {
                    throw new FlException("Unknown_periodicity_type");
                }
            }
            // The shape function comes from the bm parameter of the aF property, with the maximum
            // space dimension.
            ShapeFunction shape = StdShapeFunctions.create(cb
                    .getModelApplMode().prop(ApiRes.aF.name())
                    .getString(ApiRes.bm.name()), cb.getSDimMax());
            if (shape.isVector()) {
                // A vector shape needs exactly one dependent variable per vector component, and
                // any mismatch throws.
                if (dvars.length != shape.getNumComponents(cb.getNSDims())) {
                    throw new RuntimeException(
                            "Internal_error:_wrong_number_of_vector_components");
                }
                String[] nvalterm = this.mapExpression(cb, pft,
                        new Expression(new VectorShape(dvars.length), null, driterm)).getEntries(
                        new int[] {});
                for (int i = 0; i < dvars.length; i++) {
                    // Disabled components are set to "0" on both sides, so their rows of the
                    // vector constraint become zero minus zero. k advances either way.
                    if (!usecomp[k].equals("1")) {
                        dvars[i] = "0";
                        nvalterm[i] = "0";
                    }
                    k++;
                }
                Expression valuevec = new Expression(new VectorShape(dvars.length), null,
                        dvars);
                // The constraint is the coupling operator applied to the mapped term minus the
                // plain values. It is named after the scoped field and applied from source to
                // destination.
                Expression constraint = new Expression(new VectorShape(dvars.length), null,
                        nvalterm).applyOperator(this.getCouplingOperator(pft, true)).subtract(valuevec);
                model.addConstraint(constraint, selection, VariableInfo.constraint(model.getScope()
                        + pfield.field(), pft).src2dst(true));
            }
            else {
                // For a scalar shape, each enabled component gets its own constraint, named after
                // the scoped component. Disabled ones are skipped, but k still advances.
                for (int i = 0; i < dvars.length; i++) {
                    if (usecomp[k].equals("1")) {
                        Expression valuevec = new Expression(dvars[i]);
                        Expression constraint = new Expression(driterm[i]).applyOperator(this.getCouplingOperator(pft, true)).subtract(
                                valuevec);
                        model.addConstraint(constraint, selection, VariableInfo.constraint(model.getScope()
                                + dvars[i], pft).src2dst(true));
                    }
                    k++;
                }
            }
        }
        // The superclass constraints are added after the periodic ones.
        super.addConstraints(model, cb, pft);
    }
    
    /**
     * Features in the model that share this feature's ID get their parameters reset to defaults.
     * Then, if the component counts differ, selected entries are copied from the same-tagged
     * feature in the given physics. Equal counts set bExpand to false, so nothing changes.
     */
    protected void remapPhysicsParams(ApplContext cb, Physics physics) {
        Physics model_mph = cb.getModelApplMode();
        List<PhysicsFeature> features = new ArrayList<PhysicsFeature>();
        for (PhysicsFeature feature : cb
                .getModelApplMode().feature()) {
            if (feature.getApplfeatureID().equals(this.getFeatureId())) features.add(feature);
        }
        PhysicsField modelField = model_mph.field(PhysicalQuantityID.DIMENSIONLESS
                .toString());
        PhysicsField appField = physics.field(PhysicalQuantityID.DIMENSIONLESS
                .toString());
        String[] model_comp = modelField.component();
        String[] app_comp = appField.component();
        
        int i;
        int j;
        int[] dst_idxs = null;
        int[] src_idxs = null;
        boolean bExpand = false;
        if (model_comp.length > app_comp.length) {
            src_idxs = dst_idxs = IntArrays.range(0, 1, app_comp.length - 1);
            bExpand = true;
        }
        else if (model_comp.length < app_comp.length - 1) {
            src_idxs = dst_idxs = IntArrays.range(0, 1, model_comp.length - 1);
            bExpand = true;
        }
        else if (model_comp.length == app_comp.length - 1) {
            dst_idxs = IntArrays.range(0, 1, model_comp.length - 1);
            src_idxs = new int[model_comp.length];
            i = 0;
            j = 0;
            while (j < model_comp.length) {
                if (!model_comp[j].equals(app_comp[i])) i++;
                src_idxs[j] = i;
                j++;
                i++;
            }
            bExpand = true;
        }
        if (bExpand) {
            String[] varnames = getParamNames();
            int cnt = varnames.length;
            for (int k = 0; k < cnt; k++) {
                String pname = varnames[k];
                // Parameters listed in skipParams are neither reset nor copied.
                if (com.zentaria.util.methods.StringArrays.contains(skipParams, pname)) continue;
                ParamSpec ps = getSpec(pname);
                String[][] val = ps.getDefault();
                for(PhysicsFeature feature : features){
                    feature.set(pname, val);
                }
                // PeriodicType is only reset to its default and has no per-component values to
                // copy.
                if (Res.PeriodicType.name().equals(pname)) continue;
                int n1 = model_comp.length;
                int n2 = app_comp.length;
                int[] pdims = ps.getDims(1);
                // A second dimension above 1 marks a square matrix stored column by column.
                // Physics entry src_i + n2*src_j goes to model position dst_i + n1*dst_j + 1. For
                // example, with n1 = 2, n2 = 3 and src {0, 2}, entry 8 goes to position 4.
                if (pdims[1] > 1){
                    for(PhysicsFeature feature : features){
                        PhysicsFeature phf = physics.feature(feature.tag());
                        for (int i1 = 0; i1 < dst_idxs.length; i1++) {
                            for (int j1 = 0; j1 < dst_idxs.length; j1++) {
                                String[][] allval = phf
                                        .getParamValue(pname).getValue();
                                String[] newval = allval[src_idxs[i1] + n2
                                        * src_idxs[j1]];
                                String[] cellval = com.zentaria.util.methods.StringArrays.copy(newval);
                                feature.set(pname, dst_idxs[i1]
                                        + n1
                                        * dst_idxs[j1] + 1, cellval);
                            }
                        }
                    }
                }
                else{
                    // A vector parameter copies physics entry src_idxs[i1] to the 1-based model
                    // position dst_idxs[i1] + 1.
                    for(PhysicsFeature feature : features){
                        PhysicsFeature phf = physics.feature(feature.tag());
                        for (int i1 = 0; i1 < dst_idxs.length; i1++) {
                            String[][] allval = phf
                                    .getParamValue(pname).getValue();
                            String[] newval = allval[src_idxs[i1]];
                            String[] cellval = com.zentaria.util.methods.StringArrays.copy(newval);
                            feature.set(pname, dst_idxs[i1] + 1, cellval);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns a single name: the flux term FluxBoundary builds from all the dependent variables,
     * with false as its last argument.
     */
    protected String[] getDependentVarNames(StudyFeature studyft,
            ApplContext cb) {
        Physics mph = cb.getModelApplMode();
        String[] allvars = ApplUtil.getDependentVariables(mph);
        String[] gradvars = new String[1];
        gradvars[0] = FluxBoundary.getFluxTerm(mph, allvars,
                false);
        return gradvars;
    }
    
    /**
     * Parameters that remapPhysicsParams leaves untouched.
     */
    static final String[] skipParams = { ApiRes.bk.name() };
    
    @Override
    public EquationDisplay createEquationDisplay(StudyFeature studyft,
            PhysicsFeature pft, ApplContext cb) {
        // Adds a component vector line to the inherited display only when the field has more than
        // one component.
        EquationDisplay display = super.createEquationDisplay(studyft, pft, cb);
        String[] vars = ApplUtil.getFieldComponents(cb);
        if (vars.length > 1) {
            String name = "";
            for (int i = 0; i < vars.length; i++) {
                name = name + vars[i];
                if (i < vars.length - 1) name = name + ",\\mbox{ }";
            }
            display.add(new Equation("\\mathbf{u}=[" + name + "]^T"));
        }
        return display;
    }
    
    /**
     * Returns true for every physics feature.
     */
    protected boolean isApplicable(PhysicsFeature pft) {
        return true;
    }
    
    /**
     * The name argument is ignored. The result depends only on whether the field has more than one
     * component.
     */
    protected boolean hasVectorComponents(ApplContext cb, String name) {
        if (ApplUtil.getFieldComponents(cb).length > 1) return true;
        return false;
    }
}
