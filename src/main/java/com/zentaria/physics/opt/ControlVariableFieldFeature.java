/*
 * Defines a control variable field on domains of any dimension, with a variable name property and
 * a shape function choice. The direct flag picks one of two forms. In the direct form there is a
 * bounds child feature, and postprocessing offers the scoped field itself. In the other form there
 * are no children, and postprocessing offers the fsens(...) sensitivity of that field. Labels in
 * the GUI are prefixed with the localized control variable description.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.stdfeatures.ShapeFunctionPropertyDef;
import com.zentaria.applapi.stdfeatures.StdDefaultContributor;
import com.zentaria.applapi.stdfeatures.StdLabelFeature;
import com.zentaria.applapi.stdfeatures.VariableNamePropertyDef;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.IApplPostInfoProvider;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.ExpressionInfo;
import com.zentaria.physics.opt.OptDB.Res;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;
import com.zentaria.util.methods.FlLocale;

public class ControlVariableFieldFeature extends ApplFeature implements IApplPostInfoProvider {

    /**
     * Fixed at construction; getChildFeatures and getScalarDomainPostExprs both branch on it, so
     * one instance never switches between the two forms.
     */
    private boolean direct;

    public ControlVariableFieldFeature(ApplMode env, boolean direct) {
        super(Res.ControlVariableField.name(),
                Res.ControlVariableField.descr(),
                Res.ControlVariableField.shortName(),
                env);
        this.direct = direct;
    }

    public int[] getSpatialDims(ApplMode env, int dim) {
        return ArrayUtil.range(0, 1, env.getSDimMax());
    }

    public DomainType[] getDomainTypes(int dim, ApplMode env) {
        return new DomainType[] { DomainType.ALL };
    }

    public ApplFeature[] getChildFeatures(ApplMode env) {
        // Only the direct form can carry bounds, because ControlVariableBoundsFeature is offered
        // as a child only here.
        if (direct) {
            return new ApplFeature[] { new ControlVariableBoundsFeature(env) };
        } else {
            return new ApplFeature[0];
        }
    }

    public ModelContributor[] getGuiFeatures(PhysicsFeature feature, ApplMode env) {
        return new ModelContributor[] {
                new StdLabelFeature(true) {
                    @Override
                    protected String formatLabel(String text) {
                        return "#" + FlLocale.getString(Res.ControlVariable.descr()) + " " + text;
                    }
                },
                new StdDefaultContributor() };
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

    public VariableContributor[] getRequiredFeatures(PhysicsFeature feature, ApplMode env) {
        return new VariableContributor[0];
    }

    protected PropertyDef[] getPropertyDefs() {
        // The name property uses controlVariableName, whose short name in OptDB is "p". The shape
        // function property lists the Lagrange and discontinuous Lagrange choices from
        // ControlVariableShapeFunctions.
        return new PropertyDef[] {
                new VariableNamePropertyDef(Res.controlVariableName.descr(),
                        VariableDB.ApiRes.ac.descr(),
                        Res.controlVariableName.shortName(),
                        Res.ControlVariable, true),
            	new ShapeFunctionPropertyDef(new ControlVariableShapeFunctions(), false, true)

        };
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    public boolean isSupported(String geomname) {
        return true;
    }

    public ExpressionInfo.Data[] getGlobalPostExprs(IApplMode mode, PhysicsFeature feature) {
        return new ExpressionInfo.Data[0];
    }

    public ExpressionInfo.Data[] getScalarDomainPostExprs(IApplMode mode, PhysicsFeature feature, int dim) {
        if (dim == feature.getEdim()) {
            // The user's field name is prefixed with the feature scope so that it
            // resolves in postprocessing.
            String fieldName = feature.getParamValue(VariableDB.ApiRes.aa.name()).getString();
            // For example, if shortScopeDot() returns "opt." and the field name is "p", the direct
            // form yields "opt.p" with an empty description. The other form yields "fsens(opt.p)"
            // described as "<SensitivityWrtX text>#p".
            if (direct) {
                return new ExpressionInfo.Data[] {
                        new ExpressionInfo.Data(feature.shortScopeDot()+fieldName, "")
                };
            } else {
                // The sensitivity form wraps the scoped field in fsens(...) and appends the name to the
                // description after "#".
                return new ExpressionInfo.Data[] {
                        new ExpressionInfo.Data("fsens("+feature.shortScopeDot()+fieldName+")", Res.SensitivityWrtX.descr()+"#"+fieldName)
                };
            }
        } else {
            // Boundaries, edges and points below the feature's own dimension get no scalar
            // expressions.
            return new ExpressionInfo.Data[0];
        }
    }

    public ExpressionInfo.Data[] getVectorDomainPostExprs(IApplMode mode, PhysicsFeature feature, int dim) {
        return new ExpressionInfo.Data[0];
    }

}
