/*
 * Tests the study steps FrequencyAnalysis, ModeAnalysis and SolidBucklingAnalysis, both through
 * host.Run with an op input and directly on a shared 2D model. physics() adds a "Waves" interface
 * and attaches a PhysicsApp whose LambdaInfo lists the given transforms under the mode analysis
 * id. The direct tests then follow the order the steps use: initialize with a study, then
 * multiphysics or handleEvent, then read the properties, validity or contributions.
 */
package com.zentaria.physics.util;

import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.LambdaInfo;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.EVAL;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.events.LIST_EVENT_TYPES;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.nativeutil.properties.Property;
import com.zentaria.physics.util.ModeAnalysisOperationProvider.ModeAnalysisID;
import com.zentaria.physics.util.MphAnalysisOperationProvider.MphAnalysisID;
import com.zentaria.physics.util.SolidAnalysisOperationProvider.SolidAnalysisID;
import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StudiesTest {
    private final Model model = new Model(2);

    private Physics physics(String tag, String... transforms) {
        Physics p = new Physics(tag, "Waves", model);
        LambdaInfo info = new LambdaInfo();
        for (String t : transforms) {
            info.add(ModeAnalysisID.ModeAnalysis.id(), t);
        }
        // With no transforms the LambdaInfo is null. Such an interface does not narrow the
        // transforms the mode step offers, as interface c shows below.
        new PhysicsApp().attach(model, p, null, 2).setLambdaInfo(transforms.length > 0 ? info : null);
        return p;
    }

    @Test
    void frequencyStationaryIsAStationaryStepThatDefinesTheGlobalFrequency() {
        // The frequency input g=50[Hz] becomes the global variable root.freq. The step itself uses
        // the Stationary solver.
        assertEquals(List.of("property g 50[Hz] g", "solver FrequencyStationary Stationary", "valid feat1 true",
                "variable root.freq 50[Hz] global descr=Frequency unit=Hz announced"),
                run("MphAnalysisOperationProvider", "op=fstat", "g=50[Hz]"));
        assertTrue(run("MphAnalysisOperationProvider", "op=FrequencyTransient").contains("solver FrequencyTransient Transient"));
    }

    @Test
    void theFrequencyDefaultIsTheFirstSingleDefaultOfAnInterfaceAndTheVariableIsDefinedOnce() {
        // The default of interface a has two entries, so it is not a single default. Interface b
        // gives the single default 50[Hz].
        physics("a").addProp("i").setSpec("g", new ParamSpec("f", "f", null, VariableDataBase.SCALAR).setDefault(new String[][] {{"1", "2"}}));
        physics("b").addProp("i").setSpec("g", new ParamSpec("f", "f", null, VariableDataBase.SCALAR).setDefault(new String[][] {{"50[Hz]"}}));
        // Every value is set to 0, so the chosen frequency comes from a default, not a value.
        model.physics().forEach(p -> p.prop("i").setParamValue("g", new String[][] {{"0"}}));
        StudyFeature study = new StudyFeature(MphAnalysisID.FrequencyStationary, model);
        FrequencyAnalysis step = new FrequencyAnalysis(MphAnalysisID.FrequencyStationary);
        step.initialize(study);
        step.multiphysics(study, study, new EVAL[0]);
        // A second multiphysics call must not add root.freq again. The next lines check one
        // contribution, with b's default.
        step.multiphysics(study, study, new EVAL[0]);
        assertEquals(List.of("variable", "root.freq", "50[Hz] global descr=Frequency unit=Hz announced"),
                List.of(model.getContributions().get(0)));
        assertEquals(1, model.getContributions().size());
    }

    @Test
    void boundaryModeAnalysisTakesANumericPortOnlyWhenItsNameMatches() {
        List<String> out = run("ModeAnalysisOperationProvider", "op=bma", "port=1");
        // port=1 matches the PortName value 1, so the port is valid and one eigenvalue is sought.
        assertTrue(out.containsAll(List.of("property neigs 1 aY", "property PortName 1 Port_name", "valid Port true",
                "solver BoundaryModeAnalysis Eigenvalue")));
        assertTrue(run("ModeAnalysisOperationProvider", "op=bma", "port=2").contains("valid Port false"));
        // port=2 fails against PortName 1 and becomes valid once PortName is also 2.
        assertTrue(run("ModeAnalysisOperationProvider", "op=bma", "port=2", "PortName=2").contains("valid Port true"));
        out = run("ModeAnalysisOperationProvider", "op=mode");
        assertTrue(out.contains("property neigs 6 aY") && out.contains("valid feat1 true"));
        // A plain mode analysis seeks 6 eigenvalues and has no PortName property.
        assertFalse(out.stream().anyMatch(l -> l.contains("PortName")));
    }

    @Test
    void anActivePortNameOfTheInterfaceDecidesTheMatch() {
        Physics p = physics("a");
        p.addProp("i").setParamValue(PhysicsDB.Res.PortName.name(), new String[][] {{"3"}});
        PhysicsFeature port = new PhysicsFeature("port1", p, new Selection(1, 1));
        port.setParamValue(PhysicsDB.Res.PortName.name(), new String[][] {{"3"}});
        ModeAnalysis mode = new ModeAnalysis(ModeAnalysisID.ModeAnalysis);
        // The port's PortName 3 equals the PortName of the interface's property, so the port
        // matches. Changing it to 1 breaks the match.
        assertTrue(ModeAnalysis.isPortMatched(port, mode));
        port.setParamValue(PhysicsDB.Res.PortName.name(), new String[][] {{"1"}});
        assertFalse(ModeAnalysis.isPortMatched(port, mode));
    }

    @Test
    void transformsAreThoseEveryInterfaceOffersAndTheLastIsTheDefault() {
        physics("a", "Effective_mode_index", "Phase_velocity");
        physics("c");
        StudyFeature study = new StudyFeature(ModeAnalysisID.ModeAnalysis, model);
        ModeAnalysis step = new ModeAnalysis(ModeAnalysisID.ModeAnalysis);
        step.initialize(study);
        Property transform = step.getPropSet().getProperty("transform");
        // Interface a offers two transforms and c, with null info, does not narrow them. The
        // choices are none plus both, in lower case.
        assertArrayEquals(new String[] {"none", "effective_mode_index", "phase_velocity"}, transform.getConstraint().getAllowedValues());
        assertEquals("phase_velocity", transform.getString());
        // initialize also sets the study's shift to 1.
        assertEquals("1", study.getString("shift"));
        physics("b", "Effective_mode_index");
        // The ADD event makes the step recompute the transform. b offers only
        // effective_mode_index, which is now the last common transform and so the default.
        step.handleEvent(new ModelEntityListEvent(LIST_EVENT_TYPES.ADD, null));
        assertEquals("effective_mode_index", transform.getString());
    }

    @Test
    void linearBucklingIsAnEigenvalueStepForOneModeAndViscoelasticInitializationIsStationary() {
        // Linear buckling seeks one mode and fixes a hidden transform, critical_load_factor, on an
        // Eigenvalue solver.
        assertEquals(List.of("property neigs 1 Desired_number_of_buckling_modes",
                "property transform critical_load_factor Transform hidden", "solver LinearBuckling Eigenvalue", "valid feat1 true"),
                run("SolidAnalysisOperationProvider", "op=buckling"));
        assertEquals(List.of("solver ViscoelasticTransientInitialization Stationary", "valid feat1 true"),
                run("SolidAnalysisOperationProvider", "op=viscoinit"));
    }

    @Test
    void stepsAlsoApplyWhereTheirStationaryOrTransientCounterpartDoes() {
        // Only a stationary step exists. The checks then show which steps also apply where a
        // stationary step does.
        AnalysisID[] stationary = {ComAnalysisID.Stationary};
        PhysicsFeature feature = new PhysicsFeature("feat1", physics("a"), new Selection(2, 1));
        assertTrue(new SolidBucklingAnalysis(SolidAnalysisID.ViscoelasticTransientInitialization).isValidType(stationary, feature));
        assertFalse(new SolidBucklingAnalysis(SolidAnalysisID.LinearBuckling).isValidType(stationary, feature));
        assertTrue(new FrequencyAnalysis(MphAnalysisID.FrequencyStationary).isValidType(stationary, feature));
        assertFalse(new FrequencyAnalysis(MphAnalysisID.FrequencyTransient).isValidType(stationary, feature));
        // A plain model entity that is not a physics feature is not valid for FrequencyTransient
        // either.
        assertFalse(new FrequencyAnalysis(MphAnalysisID.FrequencyTransient).isValidType(stationary, new ModelEntity("std1", null)));
    }
}
