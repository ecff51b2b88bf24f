/*
 * Turns a user-entered expression with optional lower and upper limits into one global constraint
 * of the optimization model. The settings are one expression entry defaulting to "0" under the
 * Constraint section, plus the shared BoundsSettings switches and values, and createOptFeatures
 * reads them back when it builds the constraint.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.util.w;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.OptFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

public class GlobalInequality extends GlobalObjectiveFeature {


    public GlobalInequality(e env) {
        super(OptDB.Res.GlobalInequality.name(), OptDB.Res.GlobalInequality.descr(), OptDB.Res.GlobalInequality.shortName(), env,
                OptDB.Res.constraintExpression, OptDB.Var.constraintValue);
    }

    @Override
    protected bf[] getPropertyDefs() {
        return new bf[]{
                new w(OptDB.Res.constraintExpression, "0", OptDB.Res.Constraint),
                new BoundsSettings(),};
    }


    @Override
    public void createOptFeatures(Appl2Model model, ApplMode env, PhysicsFeature feature) {

        String expressionStr = feature.getParamValue(OptDB.Res.constraintExpression.name()).getString();
        // A bound that feature.isActive reports inactive becomes ∓Double.MAX_VALUE as a string,
        // e.g. "-1.7976931348623157E308" for the lower side, which leaves the constraint open on
        // that side.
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

        // IntegralInequality also requests a "gconstr" tag from the same gconstr list;
        // setDerivedFrom links the new constraint back to this feature.
        OptFeature con = m.opt().gconstr().create(m.opt().gconstr().uniquetag("gconstr"));
        con.setDerivedFrom(feature);
        con.constr(expressionStr);
        con.lbound(lowBound);
        con.ubound(highBound);
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{};

    }

}
