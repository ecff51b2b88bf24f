/*
 * Defines an objective taken from a probe operator built at user-given coordinates. The user
 * supplies an expression, the probe coordinates and a coordinate frame. One model callback
 * declares a global variable holding the global operator applied to the expression. Another
 * creates the operator and an objective entry with that same wrapped expression and variable name.
 * Both names start from the feature tag, with the global forms prefixed by model.q(). The feature
 * accepts 1D, 2D, 3D and both axisymmetric space dimensions.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.stdfeatures.ac;
import com.zentaria.applapi.util.w;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

public class ProbeObjective extends ObjectiveFeatureBase implements ad, com.zentaria.applapi.l {

    public ProbeObjective(e env) {
        super(OptDB.Res.ProbeObjective.name(), OptDB.Res.ProbeObjective.descr(), OptDB.Res.ProbeObjective.shortName(), env);
    }

    public int[] a(e env, int indexDomainSelection) {
        // Returns the selection index it is passed, unlike ControlVariables, which returns -1.
        return new int[]{indexDomainSelection};
    }


    @Override
    public SDimType[] d() {
        return new SDimType[]{
                SDimType.ONED, SDimType.TWOD, SDimType.THREED, SDimType.AXI1D, SDimType.AXI2D
        };
    }

    @Override
    public ad[] b(PhysicsFeature feature, e env) {
        return new ad[]{this};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public String[] getOverwrites(IApplMode mode, int indexDomainSelection) {
        return new String[0];
    }

    public String[] getOverwrittenBy(IApplMode mode, int indexDomainSelection) {
        return new String[0];
    }

    @Override
    public com.zentaria.applapi.l[] a(PhysicsFeature feature, e env) {
        return new com.zentaria.applapi.l[]{this};
    }

    @Override
    protected bf[] c() {
        return new bf[]{
                new w(OptDB.Res.objectiveExpression, "0"),
                new ProbeCoordinatesSettings(),
                new ac(
                        OptDB.Res.probeFrame)
        };
    }

    /**
     * Declares the global objective variable named model.q() plus varName(feature). Its expression
     * applies the global operator name to the objective expression; with prefix P, tag pr1 and
     * expression T it reads Ppr1_op(T).
     */
    public void a(Appl2Model model, e env, PhysicsFeature feature) {
        String tag = varName(feature);
        String probeName = getOpName(model, feature, true);
        String objExpression = feature.getParamValue(OptDB.Res.objectiveExpression.name()).getString();
        k name = new k(null, model.q() + tag);
        k expr = new k(probeName + "(" + objExpression + ")");
        VariableInfo info = model.f().description(OptDB.Var.objectiveValue.descr());
        model.m().a(name, expr, model.n(), info);
    }

    /**
     * Creates the probe operator under its local name from the coordinates and frame, then an
     * objective tagged from base "probe". The objective's expr and varname repeat the expression
     * and name declared in a(), so both refer to the same operator and variable.
     */
    public void b(Appl2Model model, e env, PhysicsFeature feature) {

        String opName = getOpName(model, feature, false);
        String objExpression = feature.getParamValue(OptDB.Res.objectiveExpression.name()).getString();

        String[] coords = feature.getStringArray(OptDB.Res.probeCoordinates.name());
        // FrameType.valueOf throws IllegalArgumentException if the stored frame string is not an
        // enum constant name.
        FrameType coordinateFrame = FrameType.valueOf(feature.getParamValue(OptDB.Res.probeFrame.name()).getString());


        Cpl probe = model.a(opName, coordinateFrame, coords, false, "usetol");
        Cpl cpl = com.zentaria.applapi.d.d(env, probe);
        com.zentaria.applapi.d.a(feature, cpl);

        String gOpName = getOpName(model, feature, true);

        Model m = model.l();

        PropFeature obj = m.opt().objective().create(m.opt().objective().uniquetag("probe"), "Global");
        obj.setDerivedFrom(feature);
        obj.set("expr", gOpName + "(" + objExpression + ")");
        obj.set("varname", model.q() + varName(feature));


    }

    @Override
    public void c(Appl2Model model, e env, PhysicsFeature feature) {
    }

    /**
     * With tag pr1 this gives "pr1_op" for the local name and model.q() followed by "pr1_op" for
     * the global one; the operator is created under the local name and referenced by the global
     * one.
     */
    protected String getOpName(Appl2Model model, PhysicsFeature feature, boolean isGlobal) {
        if (isGlobal) {
            return model.q() + feature.tag() + "_op";
        } else {
            return feature.tag() + "_op";
        }

    }

    public LicenseType[] licenseRequirements() {

        return new LicenseType[]{};
    }
}
