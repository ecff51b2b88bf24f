/*
 * Checks the coordinate scaling of PML and infinite element layers. It covers the scaling system
 * and the SCALE_FACTOR variables each type prints, the types each space dimension offers, and the
 * ManualScaling children created on a change to user-defined scaling. The last two tests drive a
 * PmlLayer directly: they build the feature, apply its settings and call parameterChanged on its
 * generators.
 */
package com.zentaria.physics.features;

import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.generators.Generator;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.model.param.ParamValue;
import com.zentaria.physics.makers.SphericalMaker;
import com.zentaria.physics.makers.UserDefinedMaker;
import host.PmlLayer;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CoordinateScalingTest {

    /**
     * Same filter as in the network tests: the trailing space keeps a kind apart from longer
     * kinds.
     */
    private static List<String> only(List<String> out, String kind) {
        return out.stream().filter(l -> l.startsWith(kind + " ")).toList();
    }

    @Test
    void infiniteElementsScaleAlongEachAxisInTheirScalingSystem() {
        // Cartesian infinite elements on domain 2 print one SCALE_FACTOR and SCALE_DELTA pair per
        // axis, x with {1,0,0} and y with {0,1,0}. They then print 1 on the unscaled domain 1, and
        // the geometry size A.
        List<String> out = run("host.InfiniteLayer", "sel=2", "domains=1,2");
        assertTrue(out.contains("feature feat1 InfiniteElements EXCLUSIVE on dim2[2] tags LaplaceEquation"));
        assertEquals(List.of("coordinate-system c_inf Scaling on geom1", "coordinate-system c_inf coordinates [x, y, z]",
                "coordinate-system c_inf derived from c", "coordinate-system c_inf maps [[c.z]]"), only(out, "coordinate-system"));
        assertEquals(List.of(
                "variable c.SCALE_FACTOR scaledCoordinates(5*c.y, 1e3*c.A, 1, {1,0,0}, layerwidth(x), {0,0,0}) on dim2[2] descr=adds",
                "variable c.SCALE_DELTA layerwidth(x) on dim2[2] descr=adds",
                "variable c.SCALE_FACTOR scaledCoordinates(5*c.y, 1e3*c.A, 1, {0,1,0}, layerwidth(y), {0,0,0}) on dim2[2] descr=adds",
                "variable c.SCALE_DELTA layerwidth(y) on dim2[2] descr=adds",
                "variable c.SCALE_FACTOR 1 on dim2[1] descr=SCALE_FACTOR",
                "variable c.A geometrysize(geom1) on dim2[2]"), only(out, "variable"));
    }

    @Test
    void pmlStretchesOnlyInFrequencyStudiesAndWithoutTheFlagInEigenfrequencyOnes() {
        // The expected stretching text differs only in its last argument: true for Frequency and
        // false for Eigenfrequency. Without a frequency study, SCALE_FACTOR stays 1.
        String x = "variable c.SCALE_FACTOR stretching(1, 1, c.k, 1, {1,0,0}, layerwidth(x), {0,0,0}, ";
        assertTrue(run("host.PmlLayer", "study=Frequency", "sel=2").contains(x + "true) on dim2[2] descr=adds"));
        assertTrue(run("host.PmlLayer", "study=Eigenfrequency", "sel=2").contains(x + "false) on dim2[2] descr=adds"));
        assertTrue(run("host.PmlLayer", "sel=2").contains("variable c.SCALE_FACTOR 1 on dim2[2] descr=adds"));
    }

    @Test
    void sphericalScalesAwayFromThePointHAndCylindricalAwayFromTheAxisAlongI() {
        // bG with H=1,2,0 uses the offset {x-(1),y-(2),0} with width layerwidth(r). bF in 3D takes
        // the offset from H=1,2,3 and subtracts its projection on the unit vector of I=0,0,2,
        // which leaves the distance from the axis.
        assertTrue(run("host.PmlLayer", "study=Frequency", "bD=bG", "H=1,2,0").contains(
                "variable c.SCALE_FACTOR stretching(1, 1, c.k, 1, {x-(1),y-(2),0}, layerwidth(r), {1,2,0}, true) on dim2[1] descr=adds"));
        List<String> out = run("host.InfiniteLayer", "sdim=3", "bD=bF", "H=1,2,3", "I=0,0,2");
        assertTrue(out.contains("variable c.SCALE_FACTOR scaledCoordinates(5*c.y, 1e3*c.A, 1, {x-(1),y-(2),z-(3)-((z-(3))*((2)/sqrt((2)^2)))*((2)/sqrt((2)^2))}, layerwidth(r), {1,2,3}) on dim3[1] descr=adds"));
        assertTrue(out.contains("parameter I ParamSpec 3x1 I symbol=I = [[0], [0], [2]] (inactive)"));
    }

    @Test
    void theTypesOfferedFollowTheSpaceDimensionAndOthersAreRefused() {
        // 1D offers only bE and bH, while 3D offers all four. bF is refused in the default run,
        // and the error is expected as the last line.
        assertTrue(run("host.PmlLayer", "sdim=1").contains("parameter bD ScalarSpec 1x1 bD values=bE|bH = [[bE]]"));
        assertTrue(run("host.PmlLayer", "sdim=3").contains("parameter bD ScalarSpec 1x1 bD values=bE|bF|bG|bH = [[bE]]"));
        List<String> out = run("host.PmlLayer", "bD=bF");
        assertEquals("error: bF is not a valid value of bD", out.get(out.size() - 1));
    }

    @Test
    void changingTheTypeToUserDefinedMakesAManualScalingForEachScalingOfTheOldType() {
        // Switching from the Cartesian type to bH in 3D makes ms1 to ms3, one ManualScaling per
        // former axis. Each copies that axis's direction and width, such as ms2 with {0,1,0} and
        // layerwidth(y).
        List<String> out = run("host.InfiniteLayer", "sdim=3", "sel=2", "domains=1,2", "bD=bH");
        assertEquals(List.of("feature feat1 InfiniteElements EXCLUSIVE on dim3[2] tags LaplaceEquation",
                "feature ms1 ManualScaling CONTRIBUTING on dim3[2]", "feature ms2 ManualScaling CONTRIBUTING on dim3[2]",
                "feature ms3 ManualScaling CONTRIBUTING on dim3[2]"), only(out, "feature"));
        assertTrue(out.contains("parameter ms2.adir ParamSpec 3x1 Scaling_direction symbol=\\mathbf{a}_{\\textrm{dir}} = [[0], [1], [0]]"));
        assertTrue(out.contains("parameter ms2.deltar ParamSpec 1x1 Scaling_width symbol=\\Delta r unit=m = [[layerwidth(y)]]"));
        List<String> vars = only(out, "variable");
        // The first variable line is the default SCALE_FACTOR of 1. The ms2 lines show the width
        // multiplied by nmanual.
        assertEquals("variable c.SCALE_FACTOR 1 on dim3[2] descr=DEFAULT", vars.get(0));
        assertTrue(vars.containsAll(List.of(
                "variable c.SCALE_FACTOR scaledCoordinates(5*c.y, 1e3*c.A, 1, {0,1,0}, layerwidth(y), {0,0,0}) on dim3[2] descr=adds no-plot",
                "variable c.nmanual 1 on dim3[2] descr=adds no-plot",
                "variable c.SCALE_DELTA (layerwidth(y))*(c.nmanual) on dim3[2] descr=adds no-plot")));
        // Expected count 1+1+3*3 = 11: two single lines plus three lines for each of the three
        // manual scalings.
        assertEquals(1 + 1 + 3 * 3, vars.size());
    }

    /** A PML on domain 2 of an interface on domains 1 to 3, with its settings run, as the host makes it. */
    private static PhysicsFeature pml(Physics physics, PhysicsApp app) {
        // Sets the type id and the applfeature on the feature before the type's settings handlers
        // are applied to it.
        PmlLayer type = new PmlLayer(app);
        PhysicsFeature feature = new PhysicsFeature("pml1", physics, new Selection(physics.getGeom(), 2, 2));
        feature.setApplfeatureID(type.applFeatureId());
        feature.setApplfeature(type);
        FeatureSettings.apply(type.getHandlers(), feature, app);
        return feature;
    }

    private static void change(PhysicsFeature feature, PhysicsApp app, String type) {
        // The old bD is read before set, because each generator receives it through
        // parameterChanged after the new value is in place.
        ParamValue old = feature.getParamValue("bD");
        feature.set("bD", type);
        for (Generator g : ((ApiFeature) feature.getApplfeature()).generators(app, feature)) {
            g.parameterChanged("bD", old, app);
        }
    }

    private static List<String> children(PhysicsFeature feature) {
        List<String> tags = new ArrayList<>();
        // Lists each child as its tag and its deltar value, for example "ms1 layerwidth(r)".
        feature.feature().forEach(f -> tags.add(f.tag() + " " + f.getString("deltar")));
        return tags;
    }

    @Test
    void manualScalingsAreMadeOnlyOnceOnlyForUserDefinedAndOnlyActiveUnderIt() {
        Model model = new Model(2);
        Physics physics = new Physics("c", "CoefficientFormPDE", model);
        physics.addField("u", new PhysicsField("u", new String[] {"u"}));
        PhysicsApp app = (PhysicsApp) new PhysicsApp().attach(model, physics, new StudyFeature(ComAnalysisID.Frequency), 2);
        physics.selection().set(new int[] {1, 2, 3});
        PhysicsFeature feature = pml(physics, app);
        FeatureWrapper wrapper = (FeatureWrapper) feature.getApplfeature();
        // Changing to bG makes no children. Only the user-defined bH creates ms1, which takes the
        // spherical width layerwidth(r).
        change(feature, app, "bG");
        assertTrue(children(feature).isEmpty());
        change(feature, app, "bH");
        assertEquals(List.of("ms1 layerwidth(r)"), children(feature));
        // While bH is set, the first maker is a UserDefinedMaker; after the change back to bG it
        // is a SphericalMaker.
        assertInstanceOf(UserDefinedMaker.class, wrapper.getMakers(feature, app)[0]);
        change(feature, app, "bG");
        assertInstanceOf(SphericalMaker.class, wrapper.getMakers(feature, app)[0]);
        // A second switch to bH keeps the single existing child instead of adding another.
        change(feature, app, "bH");
        assertEquals(1, children(feature).size());
        PhysicsFeature child = feature.feature().iterator().next();
        assertTrue(((ApiFeature) child.getApplfeature()).createSetup().isScalingActive(physics, feature));
        // bD is set directly, without parameterChanged. The child's isScalingActive is still
        // expected to follow the parent's current type.
        feature.set("bD", "bE");
        assertFalse(((ApiFeature) child.getApplfeature()).createSetup().isScalingActive(physics, feature));
    }

    @Test
    void eachLayerScalesOnlyWhereNoOtherLayerOfItsTypeIs() {
        Model model = new Model(2);
        Physics physics = new Physics("c", "CoefficientFormPDE", model);
        PhysicsApp app = (PhysicsApp) new PhysicsApp().attach(model, physics, new StudyFeature(ComAnalysisID.Stationary), 2);
        // The interface covers domains 1 to 4, with the tested PML, a second PML, pml2, and an
        // infinite element layer, ie1.
        physics.selection().set(new int[] {1, 2, 3, 4});
        PhysicsFeature feature = pml(physics, app);
        new PhysicsFeature("pml2", physics, new Selection(2, 3)).setApplfeatureID("PML");
        new PhysicsFeature("ie1", physics, new Selection(2, 4)).setApplfeatureID("InfiniteElements");
        // Expected dim2[1, 2, 4]: domain 3, taken by pml2 of the same PML type, is removed. Domain
        // 4 under ie1, of another type, is kept.
        assertEquals("dim2[1, 2, 4]", ((FeatureWrapper) feature.getApplfeature()).getEffectiveSelection(feature, null).toString());
    }
}
