/*
 * Builds a global constraint on an integrated expression. createOptFeatures creates an operator
 * from the order and coordinate-frame settings and wraps the integrand in the operator's global
 * name. It then adds a constraint with the same bounds handling as GlobalInequality. The settings
 * list combines the expression entry, two standard feature settings, this class for its section
 * layout, and BoundsSettings.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.Validator;
import com.zentaria.applapi.e;
import com.zentaria.applapi.stdfeatures.ac;
import com.zentaria.applapi.util.w;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.OptFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

public class IntegralInequality extends IntegralObjectiveFeature {


    public IntegralInequality(e env) {
        super(OptDB.Res.IntegralInequality.name(), OptDB.Res.IntegralInequality.descr(), OptDB.Res.IntegralInequality.shortName(), env,
                OptDB.Res.constraintExpression, OptDB.Var.constraintValue);
    }

    /**
     * The component list includes this class, so its validateSettings section layout is applied along
     * with the shared settings.
     */
    @Override
    protected PropertyDef[] getPropertyDefs() {
        return new PropertyDef[]{
                new w(OptDB.Res.constraintExpression, "0"),
                new com.zentaria.applapi.stdfeatures.m(),
                new ac(VariableDB.ApiRes.Q),
                this,
                new BoundsSettings()
        };
    }


    @Override
    public void createOptFeatures(Appl2Model model, ApplMode env, PhysicsFeature feature) {
        // The operator name is requested twice: with false for the name the operator is created
        // under, and with true for the name written into the constraint; with global name G and
        // integrand u^2 the constraint reads G(u^2).
        String opName = getOperatorName(model, feature, false);
        String intExpression = getIntegrand(model, env, feature);
        int order = feature.getParamValue(VariableDB.ApiRes.O.name()).getInt();
        String coordinateFrame = feature.getParamValue(VariableDB.ApiRes.Q.name()).getString();


        // FrameType.valueOf throws IllegalArgumentException if the stored string is not the name
        // of an enum constant.
        FrameType frame = FrameType.valueOf(coordinateFrame);
        boolean justSelected = false;
        Cpl op = model.a(opName, frame, order, justSelected);

        Cpl cpl = com.zentaria.applapi.d.d(env, op);
        // The copied operator records the local name under "opname", not the global one used in
        // the expression.
        cpl.set("opname", opName);
        com.zentaria.applapi.d.a(feature, cpl);

        String gOpName = getOperatorName(model, feature, true);
        String expression = gOpName + "(" + intExpression + ")";

        // The bounds follow the same rule as GlobalInequality: an inactive side becomes
        // ∓Double.MAX_VALUE.
        String lowBound;
        if (feature.isActive(OptDB.Res.lowerBound.name())) {
            lowBound = feature.getParamValue(OptDB.Res.lowerBound.name()).getString();
        } else {
            lowBound = String.valueOf(-Double.MAX_VALUE);
        }


        String highBound;
        if (feature.isActive(OptDB.Res.upperBound.name())) {
            highBound = feature.getParamValue(OptDB.Res.upperBound.name()).getString();
        } else {
            highBound = String.valueOf(Double.MAX_VALUE);
        }

        Model m = model.l();
        OptFeature con = m.opt().gconstr().create(m.opt().gconstr().uniquetag("gconstr"));
        con.setDerivedFrom(feature);
        con.constr(expression);
        con.lbound(lowBound);
        con.ubound(highBound);
    }

    /**
     * Places the constraint expression in its own section and VariableDB.ApiRes.R in a second
     * section whose annotation chain ends with false.
     */
    @Override
    public void validateSettings(Validator parameters,
                  ApplMode env) {

        parameters.a(OptDB.Res.Constraint.descr(), new String[]{OptDB.Res.constraintExpression.name()}).d();
        parameters.a(VariableDB.ApiRes.N.descr(), new String[]{VariableDB.ApiRes.R.name()}).d().annotate().aa().a(false);

    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{};

    }

}
