/*
 * Builds a table of global control variables and turns the filled-in rows into model content. Each
 * row holds a name and an initial value, and also a lower and an upper bound when the
 * constructor's withBounds flag is set. The settings callbacks declare these columns, give them
 * one default row and lay them out in a section. The model callbacks and getGlobalPostExprs read
 * the same columns back and use only the rows chosen by getActiveIndices. One model callback
 * declares scalar variables, a control Ode and initial values, and the other passes bounds to the
 * model when withBounds is set.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.ai;
import com.zentaria.applapi.at;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.IApplPostInfoProvider;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.Ode;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.ExpressionInfo;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.nativeutil.parser.ParseUtil;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;
import java.util.Vector;

public class ControlVariables extends ai implements ad, bf, IApplPostInfoProvider {
    /**
     * Set by the constructor; when true, the bound columns are declared, defaulted, laid out,
     * compared for activity and passed on as bounds.
     */
    boolean withBounds;


    public ControlVariables(e env, ResourceDataBase resObj, boolean withBounds) throws FlException {
        super(resObj, env);
        this.withBounds = withBounds;
    }

    public int[] a(e env, int indexDomainSelection) {
        // Returns the single value -1 whatever selection index is given, whereas ProbeObjective
        // returns the index it is passed.
        return new int[]{-1};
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

    public com.zentaria.applapi.l[] a(PhysicsFeature feature, e env) {
        return new com.zentaria.applapi.l[0];
    }


    protected bf[] c() {
        return new bf[]{
                this,
        };
    }

    @Override
    public void d(v params, e env) {

        // Every list starts with length 0 and is a parallel column: index i of each list describes
        // the same control variable.
        VectorSpec variableSpec = new VectorSpec(0, OptDB.Res.variableList.descr());
        params.a(OptDB.Res.variableList.name(), variableSpec);
        VectorSpec initSpec = new VectorSpec(0, OptDB.Res.initList.descr());
        params.a(OptDB.Res.initList.name(), initSpec);

        if (withBounds) {
            VectorSpec lowerBound = new VectorSpec(0, OptDB.Res.lowerBoundList.descr());
            params.a(OptDB.Res.lowerBoundList.name(), lowerBound);
            VectorSpec upperBound = new VectorSpec(0, OptDB.Res.upperBoundList.descr());
            params.a(OptDB.Res.upperBoundList.name(), upperBound);
        }
    }

    @Override
    public void e(v params, e env) {
    }

    @Override
    public void b(v params, e env) {
        // One default row with an empty name and empty bounds, so getActiveIndices finds no active
        // row until the user fills something in; the "0" initial value does not count because that
        // column is not compared.
        params.b(OptDB.Res.variableList.name(), new String[]{""});
        params.b(OptDB.Res.initList.name(), new String[]{"0"});
        if (withBounds) {
            params.b(OptDB.Res.lowerBoundList.name(), new String[]{""});
            params.b(OptDB.Res.upperBoundList.name(), new String[]{""});
        }
    }

    @Override
    public void c(v paramsDescription, e env) {

        // The section starts with the name and initial-value columns, and the bound columns are
        // appended below only when withBounds is set.
        at secSpec = paramsDescription.a(OptDB.Res.ControlVariables.name(),
                new String[]{OptDB.Res.variableList.name(), OptDB.Res.initList.name()}).c();

        if (this.withBounds) {
            paramsDescription.b(OptDB.Res.ControlVariables.name(), OptDB.Res.lowerBoundList.name());
            paramsDescription.b(OptDB.Res.ControlVariables.name(), OptDB.Res.upperBoundList.name());
        }


        // Annotate controls
        PropAnnotationInfo.d controlsAnnot;
        if (this.withBounds) {

            // Column descriptions follow the order in which the section adds them: name, initial
            // value, lower bound, upper bound.
            controlsAnnot =
                    new PropAnnotationInfo.d(new String[]{OptDB.Res.variableList.descr(), OptDB.Res.initList.descr(),
                            OptDB.Res.lowerBoundList.descr(), OptDB.Res.upperBoundList.descr()});
            controlsAnnot.b(0).a(new int[]{50, 70, 75, 75}).a(200).b(new int[]{0}).c(new int[]{1, 2, 3}).e(new int[]{0, 1, 2, 3}).f().j();
        } else {
            controlsAnnot =
                    new PropAnnotationInfo.d(new String[]{OptDB.Res.variableList.descr(), OptDB.Res.initList.descr()});
            controlsAnnot.b(0).a(new int[]{50, 70}).a(200).b(new int[]{0}).c(new int[]{1}).e(new int[]{0, 1}).f();

        }

        secSpec.annotate().a(controlsAnnot).ad().d(OptDB.Res.ControlVariables.descr());

        paramsDescription.a(OptDB.Res.ControlVariables.descr(), new String[]{OptDB.Res.ControlVariables.name()}).d();

    }

    @Override
    public void a(v params, e env) {

    }

    /**
     * Passes bounds to the model only when withBounds is set. For each active row with at least
     * one bound filled in, it collects the scoped name and both bounds and replaces an empty side
     * with ∓Double.MAX_VALUE. Example: a row named x with lower "0" and upper "" gives lower "0"
     * and upper "1.7976931348623157E308". A row with both bounds empty is skipped even if it has a
     * name.
     */
    @Override
    public void b(Appl2Model model, e env, PhysicsFeature feature) {

        ParamSpec variableSpec = feature.getSpec(OptDB.Res.variableList.name());
        String[] variableList = feature.getParamValue(OptDB.Res.variableList.name()).getStringArray(variableSpec);

        Vector<Integer> activeIdx = getActiveIndices(feature);
        // getActiveIndices returns no rows when the columns differ in length, so every idx below
        // is in range for all three arrays.
        if (activeIdx.size() == 0) {
            return;
        }
        String[] lowerBoundList;
        String[] upperBoundList;
        if (this.withBounds) {
            lowerBoundList = feature.getParamValue(OptDB.Res.lowerBoundList.name()).getStringArray(variableSpec);
            upperBoundList = feature.getParamValue(OptDB.Res.upperBoundList.name()).getStringArray(variableSpec);

            ArrayList<String> names = new ArrayList<String>();
            ArrayList<String> lowerBounds = new ArrayList<String>();
            ArrayList<String> upperBounds = new ArrayList<String>();
            for (int idx : activeIdx) {
                if (lowerBoundList[idx].equals("") && upperBoundList[idx].equals("")) {
                    continue;
                }
                // The name gets the prefix from shortXmeshScopeDot, which is not the shortScopeDot
                // prefix used in getGlobalPostExprs.
                names.add(feature.shortXmeshScopeDot() + variableList[idx]);
                lowerBounds.add(lowerBoundList[idx].equals("") ? String.valueOf(-Double.MAX_VALUE) : lowerBoundList[idx]);
                upperBounds.add(upperBoundList[idx].equals("") ? String.valueOf(Double.MAX_VALUE) : upperBoundList[idx]);
            }
            // Calls model.a only when at least one row collected a bound.
            if (!names.isEmpty()) {
                model.a(names.toArray(new String[]{}), lowerBounds.toArray(new String[]{}), upperBounds.toArray(new String[]{}));
            }
        }
    }

    /**
     * Declares each active row as a global scalar variable, then makes all of them the states of
     * one Ode flagged as control variables, then sets their initial values. A row can be active
     * through a bound alone while its name is empty; that case throws
     * "A_variable_name_must_be_given". A name rejected by com.zentaria.util.methods.i.c throws
     * with the name appended after "#".
     */
    @Override
    public void c(Appl2Model model, e env, PhysicsFeature feature) {

        ParamSpec variableSpec = feature.getSpec(OptDB.Res.variableList.name());
        String[] variableList = feature.getParamValue(OptDB.Res.variableList.name()).getStringArray(variableSpec);

        Vector<Integer> activeIdx = getActiveIndices(feature);
        if (activeIdx.size() == 0) {
            return;
        }

        Vector<String> variableNames = new Vector<String>();
        for (int idx : activeIdx) {
            String varName = variableList[idx];
            if ("".equals(varName)) {
                throw new FlException("A_variable_name_must_be_given");
            }


            if (!com.zentaria.util.methods.i.c(varName)) {
                throw new FlException("X_is_not_a_valid_variable_name" + "#" + varName);
            }

            // The raw name is kept for the Ode state list and the initial values, while the
            // declared variable uses the name returned by ParseUtil.c.
            variableNames.add(variableList[idx]);

            String name = ParseUtil.c(variableList[idx], model.r());
            VariableInfo info = VariableInfo.xmesh(feature)
                    .description("Global_control_variable_X" + "#" + varName).useFullScope(useFullScope2());

            model.m().addScalarVariable(name, null, feature.selection(), info);

        }
        // Control Variables
        Ode ode = model.a(getOdeName(model, feature), true);
        ode.state(variableNames.toArray(new String[]{}));
        ode.setControlVariable(true);

        // Initial Values for Control Variables.
        String[] initList = feature.getParamValue(OptDB.Res.initList.name()).getStringArray(variableSpec);
        // Pads missing initial values with "0" up to the number of rows.
        if (initList.length < variableList.length) {
            // initList is not one of the columns getActiveIndices compares, so it can be shorter
            // than variableList; for example three rows with {"2"} become {"2","0","0"}, and
            // indexing by idx stays in range.
            initList = com.zentaria.util.methods.i.d(initList,
                    com.zentaria.util.methods.i.b(variableList.length - initList.length, "0"));
        }


        Init ic = model.b();
        ic.selection().global();
        for (int idx : activeIdx) {
            // Only an explicitly empty entry throws here, because padded rows hold "0".
            if ("".equals(initList[idx])) {
                throw new FlException("An_inital_value_expression_must_be_given");
            }
            ic.set(variableList[idx], com.zentaria.nativeutil.n.a(initList[idx]));
        }


    }

    public LicenseType[] licenseRequirements(){

        return new LicenseType[]{    };

    }

    private String getOdeName(Appl2Model model, PhysicsFeature feature) {
        return feature.tag();
    }

    /**
     * Returns the rows in which at least one compared column is non-empty. The name column is
     * always compared and both bound columns are added when withBounds is set; the initial values
     * are never consulted. If the compared columns differ in length it returns an empty list, so
     * every caller does nothing. Example with bounds: names {"a",""}, lower {"","0"} and upper
     * {"",""} give {0,1}, with row 1 active through its bound alone.
     */
    private Vector<Integer> getActiveIndices(PhysicsFeature feature) {
        ParamSpec variableSpec = feature.getSpec(OptDB.Res.variableList.name());

        Vector<String[]> columns = new Vector<String[]>(4);

        columns.add(feature.getParamValue(OptDB.Res.variableList.name()).getStringArray(variableSpec));

        if (this.withBounds) {
            columns.add(feature.getParamValue(OptDB.Res.lowerBoundList.name()).getStringArray(variableSpec));
            columns.add(feature.getParamValue(OptDB.Res.upperBoundList.name()).getStringArray(variableSpec));
        }

        int len = columns.get(0).length;
        boolean sameLength = true;

        for (String[] column : columns) {
            if (column.length != len) {
                sameLength = false;
                break;
            }
        }
        if (!sameLength) {
            return new Vector<Integer>(0);
        }

        Vector<Integer> activeRows = new Vector<Integer>(columns.get(0).length);
        for (int i = 0; i < columns.get(0).length; i++) {
            boolean activeRow = false;
            for (String[] column : columns) {
                if (!"".equals(column[i])) {
                    activeRow = true;
                }
            }
            if (activeRow) {
                activeRows.add(i);
            }
        }

        return activeRows;
    }

    /**
     * For each active row, returns the scoped variable with an empty description when withBounds
     * is set. Without bounds it returns fsens(...) of that variable, described by SensitivityWrtX
     * with the raw name after "#".
     */
    public ExpressionInfo.Data[] getGlobalPostExprs(IApplMode mode, PhysicsFeature feature) {
        ParamSpec variableSpec = feature.getSpec(OptDB.Res.variableList.name());
        String[] variableList = feature.getParamValue(OptDB.Res.variableList.name()).getStringArray(variableSpec);

        ArrayList<ExpressionInfo.Data> exprs = new ArrayList<ExpressionInfo.Data>(variableList.length);
        Vector<Integer> activeIdx = getActiveIndices(feature);

        for (int index : activeIdx) {
            String fname = ParseUtil.c(variableList[index], feature.shortScopeDot());
            if (this.withBounds) {
                exprs.add(new ExpressionInfo.Data(fname, ""));
            } else {
                exprs.add(new ExpressionInfo.Data("fsens(" + fname + ")", OptDB.Res.SensitivityWrtX.descr() + "#" + variableList[index]));
            }

        }

        return exprs.toArray(new ExpressionInfo.Data[]{});
    }

    public ExpressionInfo.Data[] getScalarDomainPostExprs(IApplMode mode, PhysicsFeature feature, int indexDomainId) {
        return new ExpressionInfo.Data[0];
    }

    public ExpressionInfo.Data[] getVectorDomainPostExprs(IApplMode mode, PhysicsFeature feature, int indexDomainId) {
        return new ExpressionInfo.Data[0];
    }

    /**
     * Protected hook; this class passes false to useFullScope for every control variable it
     * declares.
     */
    protected boolean useFullScope2() {
        return false;
    }

}
