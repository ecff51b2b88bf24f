/*
 * Tests the helpers in AnalysisHelper, CoordSystemUtil and LatexFormulas, plus ModelCountProvider
 * run through host.Run. They share a 2D model, a physics of type "Solid" and one feature, feat1.
 * Most tests first attach a PhysicsApp with app(), which binds the model, the physics, a study
 * step and an order. They then compare the string form of the returned expressions, tensors or
 * model contributions. useCoordSystem chooses a coordinate system for the feature. JUnit 5 creates
 * a new instance for each test method by default, so every test starts from fresh fields.
 */
package com.zentaria.physics.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.OperationController;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.ResourceSet;
import com.zentaria.applapi.util.CartesianBasis;
import com.zentaria.applapi.util.CoordSystemBasis;
import com.zentaria.applapi.util.FrameBasis;
import com.zentaria.applapi.util.IndexBasis;
import com.zentaria.applapi.variables.ExpressionVariable;
import com.zentaria.applapi.variables.Tensor;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.physics.makers.AdvMatMaker;
import com.zentaria.physics.util.MphAnalysisOperationProvider.MphAnalysisID;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HelpersTest {
    private final Model model = new Model(2);
    private final Physics physics = new Physics("c", "Solid", model);
    /**
     * This is the feature whose settings useCoordSystem changes, and that the coordinate-system
     * and frequency checks read.
     */
    private final PhysicsFeature feature = new PhysicsFeature("feat1", physics, new Selection(2, 1));

    private PhysicsApp app(AnalysisID study, int order) {
        return (PhysicsApp) new PhysicsApp().attach(model, physics, new StudyFeature(study), order);
    }

    /**
     * Declares the ay parameter with the given name as its only valid value, and only then sets
     * that value. The feature thus accepts any name, even that of a coordinate system that does
     * not exist, such as sys2 below.
     */
    private void useCoordSystem(String name) {
        String ay = VariableDB.ApiRes.ay.name();
        feature.setSpec(ay, new ParamSpec(ay, ay, null, VariableDataBase.SCALAR).setValidValues(new String[][] {{name}}));
        feature.setParamValue(ay, new String[][] {{name}});
    }

    @Test
    void modalStudiesRegisterEigenfrequencyAsTheirFirstStep() {
        // Each registration adds two contributions: an analysis entry, then a study-steps entry
        // that lists Eigenfrequency before the modal step.
        AnalysisHelper.registerFrequencyModal(new OperationController(model));
        AnalysisHelper.registerTransientModal(new OperationController(model));
        assertEquals(List.of("analysis Frequencymodal Frequencymodal Frequencymodal frequencymodal.png",
                "study-steps Frequencymodal Eigenfrequency,Frequencymodal",
                "analysis Transientmodal Transientmodal Transientmodal transientmodal.png",
                "study-steps Transientmodal Eigenfrequency,Transientmodal"),
                model.getContributions().stream().map(c -> String.join(" ", c)).collect(Collectors.toList()));
    }

    @Test
    void metricExpressionsTakeTheFrameSuffix() {
        // Pairs the components of d with those of the reference: d1-r1 and d2-r2. Only two pairs
        // appear, one per component of d, and the name takes the suffix of the material frame.
        assertEquals("emetric_material(d1-r1,d2-r2)", AnalysisHelper.emetricDifference(() -> new ExpressionVariable("r1", "r2", "r3"),
                model.getFrame(FrameType.material), new ExpressionVariable("d1", "d2")).toString());
        assertEquals("emetric2_spatial", AnalysisHelper.emetric2Variable(model.getFrame(FrameType.spatial)).toString());
        // Without the flag, the result sums the metric over the 2D unit pairs (1,0) and (0,1) in
        // the spatial frame.
        assertEquals("emetric_spatial(1[1],0[1])+emetric_spatial(0[1],1[1])",
                AnalysisHelper.emetricVariable(model.getFrame(FrameType.spatial), false).toString());
    }

    @Test
    void localBasesAreChosenByShapeOrderFromTheHighestDown() {
        PhysicsApp app = app(ComAnalysisID.Stationary, 3);
        // At order 3, nif tests from the highest order down: 56 for shape order 3, 12 for order 2,
        // and 3 otherwise.
        assertEquals("nif(shapeorder(u)==3,56,shapeorder(u)==2,12,3)",
                AnalysisHelper.shapeOrder(app, new Appl2Model(model, 2, app), new ExpressionVariable("u", "v")).toString());
        app = app(ComAnalysisID.Stationary, 1);
        // At order 1 no shape-order test remains, only the fallback 3.
        assertEquals("3", AnalysisHelper.shapeOrder(app, new Appl2Model(model, 2, app), new ExpressionVariable("u")).toString());
    }

    @Test
    void tensorsGoToTheMaterialSystemThroughTheChosenCoordinateSystem() {
        app(ComAnalysisID.Stationary, 2);
        model.coordSystem().create("sys1");
        Tensor e = new Tensor("E", new IndexBasis[] {new FrameBasis(model.getFrame(FrameType.spatial))});
        // With no coordinate system chosen, the tensor is returned unchanged, in a cartesian3
        // basis.
        assertEquals("E [cartesian3]", CoordSystemUtil.toMaterialSystem(e, feature).toString());
        useCoordSystem("sys1");
        // Once sys1 is chosen, the tensor is multiplied by cartesian(sys1).
        assertEquals("E*cartesian(sys1) [cartesian3]", CoordSystemUtil.toMaterialSystem(e, feature).toString());
        Tensor local = new Tensor("S", new IndexBasis[] {new CoordSystemBasis(model.coordSystem("sys1"), FrameType.spatial),
                new CartesianBasis(3)});
        // Two transformed indices on different bases, a coordinate-system basis and a plain
        // cartesian one, give an internal error.
        assertEquals("Internal_error:_multiple_transformed_indices_must_use_the_same_basis.",
                assertThrows(RuntimeException.class, () -> CoordSystemUtil.toMaterialSystem(local, feature)).getMessage());
        useCoordSystem("sys2");
        // The name sys2 was accepted as a setting but the model has no such system, so the
        // conversion throws.
        assertEquals("Coordinate_system_sys2_does_not_exist.",
                assertThrows(RuntimeException.class, () -> CoordSystemUtil.toMaterialSystem(e, feature)).getMessage());
    }

    @Test
    void materialTensorsGoToTheGlobalSystemInTheMaterialFrameOrRotated() {
        app(ComAnalysisID.Stationary, 2);
        model.coordSystem().create("sys1");
        Tensor m = new Tensor("D", new IndexBasis[] {new CartesianBasis(3)});
        // toGlobal keeps the tensor in the material basis when no coordinate system is chosen.
        assertEquals("D [material]", CoordSystemUtil.toGlobal(m, feature).toString());
        useCoordSystem("sys1");
        // With sys1 chosen, toGlobalSystem multiplies by transform(sys1) and gives a cartesian3
        // basis.
        assertEquals("D*transform(sys1) [cartesian3]", CoordSystemUtil.toGlobalSystem(m, feature).toString());
        Tensor three = new Tensor("C", new IndexBasis[] {new CartesianBasis(3), new CartesianBasis(3), new CartesianBasis(3)});
        useCoordSystem(VariableDB.ApiRes.aD.name());
        // With the aD name chosen, a tensor with three indices makes toGlobalSystem throw.
        assertThrows(RuntimeException.class, () -> CoordSystemUtil.toGlobalSystem(three, feature));
    }

    @Test
    void theMaterialFrameIsActiveInTheFrequencyDomainOrWithTheAdvancedMaterialSwitch() {
        assertFalse(CoordSystemUtil.isMaterialFrameActive(feature, new StudyFeature(ComAnalysisID.Stationary)));
        // The study step decides: a stationary step gives false and an eigenfrequency step gives
        // true.
        assertTrue(CoordSystemUtil.isMaterialFrameActive(feature, new StudyFeature(ComAnalysisID.Eigenfrequency)));
        // without a study step it is the advanced material switch
        PhysicsApp app = app(ComAnalysisID.Frequency, 2);
        new AdvMatMaker(false).addVariables(new ResourceSet(feature, model), app);
        new AdvMatMaker(false).setDefaults(new ResourceSet(feature, model), app);
        // With a null study step, the settings that AdvMatMaker(false) defined and defaulted on
        // the feature decide, and here the answer is false.
        assertFalse(CoordSystemUtil.isMaterialFrameActive(feature, null));
        assertTrue(CoordSystemUtil.supportsFrequencyAnalysis(new Appl2Model(model, 2, app)));
        // Frequency analysis is reported for an app attached to a Frequency step but not for one
        // attached to a Transient step.
        assertFalse(CoordSystemUtil.supportsFrequencyAnalysis(new Appl2Model(model, 2, app(ComAnalysisID.Transient, 2))));
    }

    @Test
    void latexArrowsRepeatTheExponentAndStudiesAreToldApart() {
        // The exponent is repeated on the variable on both sides and on the second symbol: x^{ 2 }
        // becomes (1 + jy^{ 2 }) x^{ 2 }. arrowSimple writes the same arrow without an exponent.
        assertEquals("x^{ 2 }\\rightarrow {(1 + jy^{ 2 })} x^{ 2 }", LatexFormulas.arrowWithSuffix("x", "y", "+", "2").toString());
        assertEquals("x\\rightarrow {(1 - jy)} x", LatexFormulas.arrowSimple("x", "y", "-").toString());
        PhysicsApp app = app(ComAnalysisID.Stationary, 2);
        assertTrue(LatexFormulas.isFrequencyDomainAnalysis(new StudyFeature(ComAnalysisID.Eigenvalue), feature, app));
        assertFalse(LatexFormulas.isFrequencyDomainAnalysis(new StudyFeature(ComAnalysisID.Transient), feature, app));
        // FrequencyTransient counts as a transient analysis, while Eigenvalue counts as frequency
        // domain and Transient does not.
        assertTrue(LatexFormulas.isTransientAnalysis(new StudyFeature(MphAnalysisID.FrequencyTransient), feature, app));
    }

    @Test
    void modelCountProviderGivesTheCountOfModelsBeingBuilt() {
        assertEquals(List.of("value ModelCountProvider 3"), run("ModelCountProvider", "count=3"));
        // LatexFormulas has nothing the host can run, so Run gives only the error line.
        assertEquals(List.of("error: No_host_call_runs_com.zentaria.physics.util.LatexFormulas"), run("LatexFormulas"));
    }
}
