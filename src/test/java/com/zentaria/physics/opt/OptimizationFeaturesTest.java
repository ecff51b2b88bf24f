/*
 * Exercises the optimization features: global, integral and probe objectives, least-squares
 * objectives with their columns, global, integral and pointwise inequalities, control variables,
 * control variable fields and the bounds settings. Run output is filtered by the leading word of
 * each line through kinds. Two tests build a Model, Physics and PhysicsApp by hand to reach a
 * thrown exception or a spec annotation directly. The objectives share one pattern: the expression
 * becomes a variable c.feat1 described as the objective value, and the objective refers to it by
 * varname or expr.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.v;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.MultiphysicsException;
import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OptimizationFeaturesTest {

    /**
     * Splits at spaces and keeps the lines whose first word is one of kinds, in output order.
     */
    private static List<String> kinds(List<String> out, String... kinds) {
        return out.stream().filter(l -> List.of(kinds).contains(l.split(" ")[0])).toList();
    }

    @Test
    void globalObjectiveNamesItsExpressionAndObjectivesIt() {
        // The expression appears twice: as the value of variable c.feat1 and as the objective's
        // expr.
        assertEquals(List.of("variable c.feat1 u^2 descr=Objective_value", "objective globallsq1 Global",
                "objective globallsq1.expr u^2", "objective globallsq1.varname c.feat1"),
                kinds(run("GlobalObjectiveFeature", "objectiveExpression=u^2"), "variable", "objective"));
    }

    @Test
    void integralObjectiveIntegratesThroughItsOperator() {
        List<String> out = run("IntegralObjectiveFeature", "objectiveExpression=u", "sdim=3");
        // The integration operator uses order 4 and covers dim3[1] because sdim=3; both the
        // variable and the objective wrap u in c.feat1_op.
        assertTrue(out.contains("operator feat1_op integrationOp(spatial, 4, true)"));
        assertTrue(out.contains("operator feat1_op.selection dim3[1]"));
        assertTrue(out.contains("variable c.feat1 c.feat1_op(u) descr=Objective_value"));
        assertTrue(out.contains("objective integral1.expr c.feat1_op(u)"));
    }

    @Test
    void probeObjectiveProbesAtItsCoordinatesUnderTheFeaturesName() {
        List<String> out = run("ProbeObjective", "objectiveExpression=T", "probeCoordinates=0.5,0.2");
        // The probe point is the coordinate list from probeCoordinates.
        assertTrue(out.contains("operator feat1_op a(spatial, [0.5, 0.2], false, usetol)"));
        assertTrue(out.contains("variable c.feat1 c.feat1_op(T) descr=Objective_value"));
        assertTrue(out.contains("objective probe1.varname c.feat1"));
    }

    @Test
    void leastSquaresListsItsActiveColumns() {
        List<String> out = run("LeastSquaresObjectiveFeature", "children=ValueColumn,TimeColumn", "columnExpression=u");
        // Each child column gets its own weight parameter with a default of 1.
        assertTrue(out.contains("parameter v1.columnExpressionWeight ParamSpec 1x1 Expression_weight symbol=columnExpressionWeight = [[1]]"));
        assertTrue(out.contains("objective locallsq1 LeastSquares"));
        assertTrue(out.contains("objective locallsq1.columntypes [value, time]"));
        // The time column has no expression, so its slot after the comma is empty; usedframe is
        // empty as well.
        assertTrue(out.contains("objective locallsq1.columnexprs [u, ]"));
        assertTrue(out.contains("objective locallsq1.usedframe "));
    }

    @Test
    void globalInequalityIsAConstraintOpenWhereABoundIsOff() {
        List<String> out = run("GlobalInequality", "constraintExpression=u", "lowerBound=0", "upperBound=5", "useLowerBound=0");
        // useLowerBound=0 replaces the lower bound 0 with -Double.MAX_VALUE, leaving the
        // constraint open below while the upper bound 5 stays.
        assertEquals(List.of("gconstr gconstr1.constr u", "gconstr gconstr1.lbound -1.7976931348623157E308",
                "gconstr gconstr1.ubound 5"), kinds(out, "gconstr", "objective"));
    }

    @Test
    void integralInequalityConstrainsTheIntegral() {
        List<String> out = run("IntegralInequality", "constraintExpression=u^2", "lowerBound=0", "useUpperBound=0");
        assertTrue(out.contains("operator feat1_op a(spatial, 4, false)"));
        // useUpperBound=0 makes the upper bound Double.MAX_VALUE, lowerBound=0 is kept, and the
        // constraint wraps u^2 in the feature's operator.
        assertEquals(List.of("gconstr gconstr1.constr c.feat1_op(u^2)", "gconstr gconstr1.lbound 0",
                "gconstr gconstr1.ubound 1.7976931348623157E308"), kinds(out, "gconstr", "objective"));
    }

    @Test
    void pointwiseInequalityBoundsTheExpressionOnTheDomainVariable() {
        // The pointwise constraint is listed under the domain variable c.feat1 with bounds -1 and
        // 1.
        assertEquals(List.of("constr constr1 [c.feat1]", "constr constr1.constr1.constr u",
                "constr constr1.constr1.lbound -1", "constr constr1.constr1.ubound 1"),
                kinds(run("PointwiseInequalityFeature", "constraintExpression=u", "lowerBound=-1", "upperBound=1"), "constr"));
    }

    @Test
    void controlVariablesGiveBoundsStatesAndInitialValues() {
        // Only x has bound entries (0 and 1), so only c.x gets a bound line; each state still gets
        // its own init line, with 1 for x and 2 for y.
        List<String> out = run("ControlVariables", "variableList=x,y", "initList=1,2", "lowerBoundList=0,", "upperBoundList=1,");
        assertEquals(List.of("bound c.x 0 1", "variable c.x global descr=Global_control_variable_X#x",
                "variable c.y global descr=Global_control_variable_X#y", "ode feat1.state [x, y]",
                "ode feat1.controlVariable true", "init init1.x 1", "init init1.y 2"),
                kinds(out, "bound", "variable", "ode", "init"));
    }

    @Test
    void controlVariableFieldBoundsItsField() {
        // The bounds child is tied to field p, and with useUpperBound=0 its upper bound is
        // Double.MAX_VALUE.
        List<String> out = run("ControlVariableFieldFeature", "children=ControlVariableBounds", "lowerBound=0", "useUpperBound=0");
        assertEquals(List.of("bound bound1.field p", "bound bound1.lbound 0", "bound bound1.ubound 1.7976931348623157E308"),
                kinds(out, "bound"));
    }

    @Test
    void controlVariableRowsAreCheckedAndMissingInitialValuesAreZero() {
        // An empty second name with bounds given, a name starting with a digit, and a named row
        // with an empty initList each produce their own error line.
        assertTrue(run("ControlVariables", "variableList=x,", "lowerBoundList=0,0", "upperBoundList=1,1")
                .contains("error: A_variable_name_must_be_given"));
        assertTrue(run("ControlVariables", "variableList=1x", "lowerBoundList=", "upperBoundList=")
                .contains("error: X_is_not_a_valid_variable_name#1x"));
        assertTrue(run("ControlVariables", "variableList=x", "initList=", "lowerBoundList=", "upperBoundList=")
                .contains("error: An_inital_value_expression_must_be_given"));
        // An unnamed, unbounded first row is skipped; the second row still gets its padded "0".
        assertTrue(run("ControlVariables", "variableList=,y", "lowerBoundList=,", "upperBoundList=,").contains("init init1.y 0"));
    }

    @Test
    void leastSquaresRefusesAGlobalSelectionAndMixedFrames() {
        // edim=-1 makes the selection global, which the least-squares objective rejects.
        assertTrue(run("LeastSquaresObjectiveFeature", "children=ValueColumn", "edim=-1")
                .contains("error: Internal error: selection is global in LeastSquaresObjective"));

        Model model = new Model(2);
        Physics physics = new Physics("c", "Optimization", model);
        ApplMode ctx = new PhysicsApp();
        ctx.attach(model, physics, new StudyFeature(ComAnalysisID.Stationary), 2);
        LeastSquaresObjectiveFeature lsq = new LeastSquaresObjectiveFeature(ctx);
        ColumnSpecFeature coord = new ColumnSpecFeature(OptDB.Res.CoordinateColumn, ctx);
        PhysicsFeature feat = new PhysicsFeature("lsq1", physics, new Selection(2, 1));
        for (String p : new String[] {"fileName", "paramNames", "paramExprs"}) {
            feat.setParamValue(p, new String[][] {{""}});
        }
        // Two coordinate columns on coordinate 1, one spatial and one material, make
        // createModelFeatures throw the mixed-frame error.
        for (String frame : new String[] {"spatial", "material"}) {
            PhysicsFeature col = feat.feature().create(frame);
            col.setApplfeature(coord);
            col.setParamValue(OptDB.Res.columnCoordinate.name(), new String[][] {{"1"}});
            col.setParamValue(OptDB.Res.columnFrameType.name(), new String[][] {{frame}});
        }
        // This Appl2Model is built with the prefix c. rather than with the context.
        MultiphysicsException e = assertThrows(MultiphysicsException.class,
                () -> lsq.createModelFeatures(new Appl2Model(model, 2, "c."), ctx, feat));
        assertEquals("The_same_frame_must_be_used_for_all_coordinates_in_LSQ_objective", e.getMessage());
    }

    @Test
    void theUpperBoundFieldFollowsItsOwnCheckbox() {
        // The feature has no physics; after BoundsSettings.d is applied through v, only the
        // upper-bound spec is annotated Upper_bound.
        PhysicsFeature feat = new PhysicsFeature("b1", null, new Selection(2, 1));
        new BoundsSettings().d(new v(feat), new PhysicsApp());
        assertEquals(List.of("Upper_bound"), feat.getSpec(OptDB.Res.upperBound.name()).annotate().getValues());
        assertFalse(feat.getSpec(OptDB.Res.lowerBound.name()).annotate().getValues().contains("Upper_bound"));
    }
}
