/*
 * Applies a boundary constraint feature that sets dependent variables equal to user values r, and
 * shows that condition as equation lines. The feature registers itself as its only model
 * contributor and apply listener, acts on entities one dimension below the highest, and is
 * exclusive against other constraint-type features. applyConstraints first walks up the containers
 * of the feature; inside a Physics of type WaveFormPDE it hands the values to the last matching
 * wave form coefficient and stops, and otherwise it adds constraints per vector field or per
 * active scalar component, built by buildConstraintExpression. Subclasses can swap the resource
 * and the variable name through the protected constructor.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.ApplyListener;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationLine;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.ShapeFunction;
import com.zentaria.applapi.stdfeatures.StdFeatureSettings;
import com.zentaria.applapi.stdfeatures.StdShapeFunctions;
import com.zentaria.applapi.util.VectorDims;
import com.zentaria.applapi.variables.ConstraintExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Coeff;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.CoeffList;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.Locale;

public class PhysicsFeatureBase extends AbstractPDEFeature implements ModelContributor, ApplyListener {
    /**
     * Name of the parameter read for values and activity flags; r unless the protected constructor
     * sets another.
     */
    String variableName = PhysicsDB.Var.r.name();

    public PhysicsFeatureBase(ApplContext init) throws FlException {
        super(PhysicsDB.Res.DirichletBoundary, init);
    }

    protected PhysicsFeatureBase(ResourceDataBase resdb, String varName, ApplContext init) {
        super(resdb, init);
        this.variableName = varName;
    }

    @Override
    public ModelContributor[] getModelContributors(PhysicsFeature physicsFeature, ApplContext aContext) {
        return new ModelContributor[]{this};
    }

    @Override
    public ApplyListener[] getApplyListeners(PhysicsFeature physicsFeature, ApplContext aContext) {
        return new ApplyListener[]{this};
    }

    @Override
    public int[] getSpaceDims(ApplContext applContext, int smax) {
        // One below the highest space dimension, so a 3D model applies the feature on 2D entities.
        return new int[]{applContext.getSDimMax() - 1};
    }

    @Override
    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    @Override
    public String[] getOverwrites(IApplMode applmode, int smax) {
        return new String[]{AbstractPDEFeature.BCType.CONSTRAINT_TYPE.name()};
    }

    @Override
    public String[] getOverwrittenBy(IApplMode applmode, int smax) {
        return new String[]{AbstractPDEFeature.BCType.CONSTRAINT_TYPE.name(), AbstractPDEFeature.BCType.NOFLUX_TYPE.name()};
    }

    @Override
    protected FeatureSetting[] createSettingsList() {
        // Settings are the value vector r with initial value 0, a boolean vector over r built with
        // the flag true, and the standard settings with the default of an set to ap.
        return new FeatureSetting[]{new IndexedVectorVariable(PhysicsDB.Var.r, "0"), new BooleanVectorFeature(PhysicsDB.Res.useDirichletCondition, PhysicsDB.Var.r, true), new StdFeatureSettings() {
            @Override
            public void setDefaults(SettingsResolver resolver, ApplContext resolved) {
                super.setDefaults(resolver, resolved);
                resolver.setDefault(VariableDB.ApiRes.an.name(), VariableDB.ApiRes.ap.name());
            }
        }};
    }

    @Override
    public void applyConstraints(Appl2Model am, ApplContext applCtx, PhysicsFeature feature) {
        Model model;
        boolean waveForm = false;
        PrimitiveModelEntity pp = feature.getContainer();
        // Climbs the container chain until it runs out, stopping at the first Physics whose type
        // is WaveFormPDE.
        while (true) {
            PrimitiveModelEntity node = pp;
            if (node == null) {
                break;
            }
            if ((node instanceof Physics) && "WaveFormPDE".equals(((Physics) node).getType())) {
                waveForm = true;
                break;
            }
            pp = node.getContainer();
        }
        // In a wave form PDE the constraint values go into the wave form coefficient feature
        if (waveForm) {
            model = am.getModel();
            ParamSpec pSpec = feature.getSpec(this.variableName);
            String[] values = feature.getParamValue(this.variableName).getStringArray(pSpec);
            // Inactive entries are written as NaN so the coefficient still receives one value per
            // index.
            for (int k = 0; k < values.length; k++) {
                if (!feature.isActive(this.variableName, k)) {
                    values[k] = "NaN";
                }
            }
            CoeffList coeffs = model.coeff();
            // Searches from the last coefficient backward, so when several derive from
            // Wave_form_PDE the one latest in the list is used.
            int i = coeffs.size() - 1;
            while (true) {
                if (i >= 0) {
                    Coeff co = coeffs.getCoeffs().get(i).getValue();
                    if (co.getDerivedFrom().getDefaultName().equals("Wave_form_PDE")) {
                        CoeffFeature cf = am.getCoeffFeature(co);
                        cf.set(PhysicsDB.Var.rw.name().toLowerCase(Locale.ENGLISH), values);
                        ApplUtil.linkFeature(feature, cf);
                        // Returning here skips the ordinary constraints; if no coefficient
                        // matches, the loop breaks and the code below runs even in wave form.
                        return;
                    } else {
                        i--;
                    }
                } else {
                    break;
                }
            }
        }
        // Values are read again here since this path is reached both outside wave form and when no
        // wave form coefficient was found.
        ParamSpec pSpec = feature.getSpec(this.variableName);
        String[] values = feature.getParamValue(this.variableName).getStringArray(pSpec);
        // The index runs across all fields in field-tag order, so values needs one entry per
        // component of every field. For example, fields with 2 and 1 components use indices 0, 1
        // and then 2.
        int index = 0;
        for (String fieldTag : applCtx.getFieldTags()) {
            PhysicsField field = applCtx.getPhysicsField(fieldTag);
            String[] comp = field.component();
            // The shape function comes from the mode property, not from the field, so every field
            // in the loop gets the same shape.
            ShapeFunction shape = StdShapeFunctions.getShapeFunction(applCtx.getModelApplMode().prop(VariableDB.ApiRes.aF.name()).getString(VariableDB.ApiRes.bm.name()), applCtx.getSDimMax());
            if (shape.isVector()) {
                // A vector shape must match the field's component count for the current space
                // dimensions, or applying stops with an error.
                if (comp.length != shape.getNumComponents(applCtx.getNSDims())) {
                    throw new RuntimeException("Internal_error:_wrong_number_of_vector_components");
                }
                String[] rhs = new String[comp.length];
                for (int i = 0; i < comp.length; i++) {
                    if (feature.isActive(this.variableName, index)) {
                        rhs[i] = buildConstraintExpression(values[index], comp[i]);
                    } else {
                        // Inactive vector components get 0 instead of being dropped, keeping the
                        // right-hand side as long as the component list.
                        rhs[i] = "0";
                    }
                    index++;
                }
                ConstraintExpression constraint = new ConstraintExpression(new VectorDims(comp.length), null, rhs);
                // One constraint covers the whole field, named from the prefix and the field name.
                am.addConstraint(constraint, feature.selection(), VariableInfo.constraint(am.getNamePrefix() + field.field(), feature));
            } else {
                // Inactive scalar components add no constraint but still advance index, so later
                // values stay aligned.
                for (int i = 0; i < comp.length; i++) {
                    if (feature.isActive(this.variableName, index)) {
                        String rhs = buildConstraintExpression(values[index], comp[i]);
                        am.addConstraint(new ConstraintExpression(rhs), feature.selection(), VariableInfo.constraint(am.getNamePrefix() + comp[i], feature));
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Builds the residual value minus variable; value 1 and variable u give 1-(u).
     */
    protected String buildConstraintExpression(String expression, String var) {
        return expression + "-(" + var + ")";
    }

    @Override
    public void onPostApply(Appl2Model am, ApplContext applCtx, PhysicsFeature feature) {
    }

    @Override
    public void onPreApply(Appl2Model am, ApplContext applCtx, PhysicsFeature feature) {
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    @Override
    public DomainType[] getDomainTypes(int sdim, ApplContext applCtx) {
        return new DomainType[]{DomainType.CONSTRAINT, DomainType.BOUNDARY_CONDITION};
    }

    @Override
    public EquationDisplay createEquationDisplay(StudyFeature sf, PhysicsFeature feature, ApplContext acont) {
        String[] depVars = ApplUtil.getDependentVariables(acont.getModelApplMode());
        EquationDisplay ed = new EquationDisplay();
        // The application mode ID, not the container walk used in applyConstraints, decides
        // whether the reaction lines appear.
        String ID = acont.getApplModeID().getID();
        // Any count other than one uses the vector form u = r with the variable list line.
        if (depVars.length != 1) {
            String varLis = "";
            String muLis = "";
            for (int i = 0; i < depVars.length; i++) {
                varLis = varLis + depVars[i];
                // For two variables the list becomes {\mu}_{1},\mbox{ } {\mu}_{2}, numbered from
                // 1.
                muLis = muLis + " {\\mu}_{" + (i + 1) + "}";
                if (i < depVars.length - 1) {
                    varLis = varLis + ",\\mbox{ }";
                    muLis = muLis + ",\\mbox{ }";
                }
            }
            ed.addLine(new EquationLine("\\mathbf{u} = r"));
            ed.addLine(new EquationLine("\\mathbf{u}=[" + varLis + "]^T"));
            if (!"WaveFormPDE".equals(ID)) {
                ed.addLine(new EquationLine("g_{\\textrm{reaction}} = -{\\mu}"));
                ed.addLine(new EquationLine("{\\mu}=[" + muLis + "]^T"));
            }
        } else {
            ed.addLine(new EquationLine(depVars[0] + " = r"));
            if (!"WaveFormPDE".equals(ID)) {
                ed.addLine(new EquationLine("g_{\\textrm{reaction}} = -{\\mu}"));
            }
        }
        return ed;
    }
}
