/*
 * Checks the makers that turn feature settings into model variables: ideal gas, speed of sound,
 * temperature, relative pressure, advanced-material switches and the three-component vector maker.
 * Most tests go through run and compare variable lines. Others build a Model, a Physics named c
 * and a stationary ApplContext by hand, then read back what the model recorded. JUnit creates a
 * new instance for each test, so these fields start fresh every time.
 */
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.ResourceSet;
import com.zentaria.applapi.SettingsUi;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MakersTest {
    private final Model model = new Model(2);
    private final Physics physics = new Physics("c", "Fluid", model);
    /**
     * Every hand-built maker here is attached through this context, which uses a stationary study
     * and dimension 2.
     */
    private final ApplContext ctx = new PhysicsApp().attach(model, physics, new StudyFeature(ComAnalysisID.Stationary), 2);
    private final PhysicsFeature feature = new PhysicsFeature("feat1", physics, new Selection(2, 1));

    private static List<String> variables(List<String> out) {
        return out.stream().filter(l -> l.startsWith("variable ")).collect(Collectors.toList());
    }

    /**
     * Joins the parts of each recorded contribution with spaces, so they compare like run output
     * lines.
     */
    private List<String> recorded() {
        return model.getContributions().stream().map(c -> String.join(" ", c)).collect(Collectors.toList());
    }

    @Test
    void idealGasWithRsGivenTakesGammaFromCp() {
        List<String> out = run("IdealGasMaker", "Rs=287", "Cp=1005", "T=293.15", "p=1e5");
        // When Rs is given, rho is p/Rs divided by max(T,eps), which keeps a zero temperature from
        // dividing by zero. gamma follows from Cp as Cp/(Cp-Rs); with 1005 and 287 that is about
        // 1.4.
        assertEquals(List.of("variable feat1.p 1e5 dim2[1] descr=Pressure unit=Pa no-plot",
                "variable feat1.T 293.15 dim2[1] descr=Temperature unit=K no-plot",
                "variable Rs 287 dim2[1]",
                "variable rho (feat1.p/Rs)/max(feat1.T,eps) dim2[1] announced",
                "variable Cp 1005 dim2[1]",
                "variable gamma Cp*(1/(Cp-Rs)) dim2[1]"), variables(out));
        assertTrue(out.contains("setting Rs_group shown when gasConstantType is specificGC"));
        assertTrue(out.contains("material-property gamma Ratioofspecificheat default=[[1]]"));
    }

    @Test
    void idealGasWithMnGivenComputesRsAndCpFromGamma() {
        // the given Rs is not shown for a mean molar mass, so it is not used
        List<String> out = variables(run("IdealGasMaker", "gasConstantType=numberAve", "Mn=0.02897", "Rs=287",
                "CpOrGammaOption=gamma", "gamma=1.4", "T=293.15", "p=1e5"));
        // For Mn, Rs is the molar gas constant over Mn and is inlined into rho and Cp. Cp is
        // gamma*Rs/(gamma-1), so gamma=1.4 gives 3.5 times Rs; subList(2, ...) skips the p and T
        // lines.
        assertEquals(List.of("variable Mn 0.02897 dim2[1]",
                "variable Rs (8.314462618[J/(mol*K)])/Mn dim2[1] [COMPUTED, INTERNAL]",
                "variable rho (feat1.p/((8.314462618[J/(mol*K)])/Mn))/max(feat1.T,eps) dim2[1] announced",
                "variable gamma 1.4 dim2[1]",
                "variable Cp (gamma*((8.314462618[J/(mol*K)])/Mn))*(1/(gamma-1)) dim2[1]"), out.subList(2, out.size()));
    }

    @Test
    void withoutBothGasConstantInputsThePanelIsFlatAndNotLinkedToTheGasConstantType() {
        // Only Rs gets a spec, and the expected lines show a flat T,p,gasConstantType group with
        // no shown-when link to gasConstantType. They are recorded by buildPanel first and
        // linkInputs second.
        feature.setSpec(PhysicsDB.Var.Rs.matName(), PhysicsDB.Var.Rs.spec());
        IdealGasMaker maker = new IdealGasMaker("idealGas", "panel", true);
        SettingsUi ui = new SettingsUi(feature, model);
        maker.buildPanel(ui, ctx);
        maker.linkInputs(ui, ctx);
        assertEquals(List.of("setting panel group T,p,gasConstantType", "setting panel shown when idealGas is active"), recorded());
    }

    @Test
    void gasMakersMakeNothingWhileTheirSettingIsOff() {
        // T has a value, so an empty model cannot come from missing input; the feature never turns
        // idealGas on, and neither maker may record anything.
        feature.setParamValue("T", new String[][] {{"300"}});
        new IdealGasMaker("idealGas", "panel", false).makeVariables(new Appl2Model(model, 2, ctx), ctx, feature);
        new SpeedOfSoundMaker("idealGas", new QuantityVariable(PhysicalQuantityID.SPEEDOFSOUND)).makeVariables(new Appl2Model(model, 2, ctx), ctx, feature);
        assertTrue(model.getContributions().isEmpty());
    }

    @Test
    void speedOfSoundIsTheRootOfGammaRsT() {
        // gamma and Rs stay symbolic while T=293.15 is substituted.
        assertEquals(List.of("variable cs sqrt((gamma*Rs)*293.15) dim2[1]"), variables(run("SpeedOfSoundMaker", "T=293.15")));
    }

    @Test
    void temperatureIsNotAnnouncedAndPressureIsAnnouncedAsRelative() {
        // Only the pressure line carries an announced flag, and it is marked relative.
        assertEquals(List.of("variable T 300 dim2[1] descr=Temperature unit=K"), variables(run("TemperatureMaker", "T=300")));
        assertEquals(List.of("variable p 1e5 dim2[1] descr=Pressure unit=Pa announced=relative"),
                variables(run("RelativePressureMaker", "p=1e5")));
    }

    @Test
    void advancedMaterialSwitchesAreHiddenAndNeedALicence() {
        List<String> out = run("AdvMatMaker");
        assertTrue(out.contains("parameter AdvMatRes ParamSpec 1x1 Include_geometric_nonlinearity symbol=AdvMatRes hidden values=0|1 = [[0]]"));
        assertTrue(out.contains("parameter ForceLinearStrainRes ParamSpec 1x1 Force_linear_strains symbol=ForceLinearStrainRes hidden values=0|1 = [[0]]"));
        assertTrue(out.contains("setting advMatVar on when AdvMatRes is 1"));
        // Setting ForceLinearStrainRes to 1 turns the second output line into an error naming the
        // three licences that allow it.
        assertEquals("error: ForceLinearStrainRes=1 needs one of the licences [ADVANCED_MATERIALS, ADVANCED_SOLIDS, ADVANCED_STRUCTURES]",
                run("AdvMatMaker", "ForceLinearStrainRes=1").get(1));
    }

    @Test
    void aForcedAdvancedMaterialIsRefusedToo() {
        // true forces the advanced material on: advMatVar is active after describe, yet
        // setAllowedValues still throws FlException. The calls run in setup order: add variables,
        // defaults, describe, allowed values.
        AdvMatMaker maker = new AdvMatMaker(true);
        ResourceSet res = new ResourceSet(feature, model);
        PhysicsApp app = (PhysicsApp) ctx;
        maker.addVariables(res, app);
        maker.setDefaults(res, app);
        maker.describe(res, app);
        assertTrue(feature.isActive("advMatVar"));
        assertThrows(FlException.class, () -> maker.setAllowedValues(res, app));
    }

    @Test
    void vectorMakerZeroesTheOtherComponents() {
        // In-plane vectors keep u and v and zero w; OUT_OF_PLANE keeps only w; FULL_3D in 3D keeps
        // all three.
        assertEquals(List.of("variable u {u,v,0} dim2[1] descr=Displacement unit=m"),
                variables(run("VectorShlagMaker", "dep=u,v,w")));
        assertEquals(List.of("variable u {0,0,w} dim2[1] descr=Displacement unit=m"),
                variables(run("VectorShlagMaker", "dep=u,v,w", "type=OUT_OF_PLANE")));
        assertEquals(List.of("variable u {u,v,w} dim3[1] descr=Displacement unit=m"),
                variables(run("VectorShlagMaker", "dep=u,v,w", "type=FULL_3D", "sdim=3")));
    }

    @Test
    void vectorMakerTakesOnlyThreeComponentVectorQuantities() {
        // Two components fail before any variable is made. A three-component temperature field
        // gets past that check but fails in create, because the quantity is not a vector quantity.
        assertEquals(List.of("error: VectorShlagMaker only supports fields with exactly 3 components."),
                run("VectorShlagMaker", "dep=u,v"));
        physics.addField("T", new PhysicsField("T", new String[] {"T", "T2", "T3"}));
        VectorShlagMaker maker = new VectorShlagMaker(PhysicalQuantityID.TEMPERATURE, (PhysicsApp) ctx, VectorShlagMaker.VECTOR_TYPE.FULL_3D, "T");
        RuntimeException e = assertThrows(RuntimeException.class, () -> maker.create(new Appl2Model(model, 2, ctx), (PhysicsApp) ctx, feature));
        assertEquals("The physical quantity is not a vector quantity", e.getMessage());
    }
}
