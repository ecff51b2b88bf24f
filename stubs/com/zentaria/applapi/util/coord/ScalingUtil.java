// Stand-in for the host's API: defines the scaling of a feature's layer with the feature as evaluator. The layer's
// width along a direction is measured by the host from the geometry; the stand-in writes it as layerwidth(<direction>).
package com.zentaria.applapi.util.coord;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.ArrayList;
import java.util.List;

public class ScalingUtil {
    /** One scaling: along a direction, over a width, from an inner position, on a selection. */
    public static class Assignment {
        public Expr width;
        public Expr direction;
        public Expr innerPosition;
        public Selection selection;
    }

    /** Scaling along each coordinate axis of the space dimension. */
    public static void defineScaling(PhysicsFeature feature, ScalingEvaluator ev, CoordSystems cs) {
        SDimInfo sdim = ev.getSDim(feature);
        String[] x = sdim.getCoordNames();
        for (int i : sdim.getType().getInPlaneInd()) {
            Expr direction = ExprUtil.newVector(sdim);
            direction.setComponent(i, new Expr("1"));
            scale(feature, ev, cs, direction, x[i]);
        }
        unscaled(feature, ev, cs);
    }

    /** Scaling along the direction away from the feature's base point. */
    public static void defineSymmetricScaling(PhysicsFeature feature, ScalingEvaluator ev, CoordSystems cs) {
        scale(feature, ev, cs, radial(ev.getSDim(feature), ev.getBaseValue(feature), null), "r");
        unscaled(feature, ev, cs);
    }

    /** The direction away from the base point, or from the line through it along the axis. */
    static Expr radial(SDimInfo sdim, Expr base, Expr axis) {
        String[] x = sdim.getCoordNames();
        int[] in = sdim.getType().getInPlaneInd();
        Expr d = ExprUtil.newVector(sdim);
        for (int i : in) {
            d.setComponent(i, new Expr(base.element(i).equals("0") ? x[i] : x[i] + "-(" + base.element(i) + ")"));
        }
        if (axis != null) {
            List<String> along = new ArrayList<>();
            for (int i : in) {
                if (!axis.element(i).equals("0")) {
                    along.add("(" + d.element(i) + ")*(" + axis.element(i) + ")");
                }
            }
            for (int i : in) {
                if (!axis.element(i).equals("0")) {
                    d.setComponent(i, new Expr(d.element(i) + "-(" + String.join("+", along) + ")*(" + axis.element(i) + ")"));
                }
            }
        }
        return d;
    }

    static void scale(PhysicsFeature feature, ScalingEvaluator ev, CoordSystems cs, Expr direction, String along) {
        Appl2Model m = cs.model();
        Selection sel = feature.selection();
        Expr width = new Expr("layerwidth(" + along + ")");
        Expr factor = ev.evaluate(feature, m.studyFeature(), ExprUtil.unity(ev.getSDim(feature), false), direction, width, ev.getBaseValue(feature), sel);
        VariableInfo info = m.newVariableInfo().add(true);
        ev.defineVariable(VariableDB.ApiVar.SCALE_FACTOR, factor, sel, feature, info);
        ev.defineVariable(VariableDB.ApiVar.SCALE_DELTA, width, sel, feature, info);
    }

    /** Where the feature's scaling system has no layer, the factor is one. */
    static void unscaled(PhysicsFeature feature, ScalingEvaluator ev, CoordSystems cs) {
        Appl2Model m = cs.model();
        Selection rest = ev.getEffectiveSelection(feature, m.studyFeature()).difference(feature.selection());
        ev.defineVariable(VariableDB.ApiVar.SCALE_FACTOR, ExprUtil.unity(ev.getSDim(feature), false), rest, feature, m.newVariableInfo());
    }

    public static Expr scaledCoordinates(Expr G, Expr L, Expr da, Expr dae, Expr Rb, Expr I0) {
        return new Expr("scaledCoordinates(" + G + ", " + L + ", " + da + ", " + dae + ", " + Rb + ", " + I0 + ")");
    }

    public static Expr geometrySize(GeomSequence geom) {
        return new Expr("geometrysize(" + geom.tag() + ")");
    }
}
