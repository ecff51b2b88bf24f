/*
 * Checks the boundary and source features through run: Dirichlet and reaction constraints, domain,
 * edge and point sources, flux and zero-flux boundaries, periodic conditions, initial values, the
 * units property and shape-function choice. Output is filtered by leading word. The physics
 * argument switches the interface, and under WaveFormPDE conditions fill coefficients instead of
 * adding constraints or variables.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.physics.Physics;
import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BoundaryAndSourceFeaturesTest {

    /**
     * The trailing space keeps "coefficient" from also matching coefficient-form lines.
     */
    private static List<String> only(List<String> out, String kind) {
        return out.stream().filter(l -> l.startsWith(kind + " ")).toList();
    }

    @Test
    void dirichletConstrainsEachSwitchedOnComponent() {
        List<String> out = run("PhysicsFeatureBase", "dep=u,v", "r=1,2", "useDirichletCondition=0,1");
        // Only v has its switch on, so only v is constrained, as r minus the variable: 2-(v).
        assertEquals(List.of("constraint c.v 2-(v) on dim1[1]"), only(out, "constraint"));
    }

    @Test
    void dirichletOnAVectorShapeIsOneConstraintWithZeroForSwitchedOffComponents() {
        List<String> out = run("PhysicsFeatureBase", "shape=Curl", "dep=ux,uy", "r=1,2", "useDirichletCondition=1,0");
        // With the vector Curl shape both components share one constraint named after ux, and the
        // switched-off uy becomes 0.
        assertEquals(List.of("constraint c.ux {1-(ux),0} on dim1[1]"), only(out, "constraint"));
    }

    @Test
    void dirichletInAWaveFormInterfaceFillsItsCoefficientInstead() {
        List<String> out = run("PhysicsFeatureBase", "physics=WaveFormPDE", "dep=u,v", "r=3,4", "useDirichletCondition=0,1");
        // The switched-off first component shows as NaN in rw and the second takes r=4; no
        // constraint is added, while two equation lines still appear.
        assertEquals(List.of("coefficient rw [[NaN, 4]]"), only(out, "coefficient"));
        assertTrue(only(out, "constraint").isEmpty());
        assertEquals(2, only(out, "equation").size());
    }

    @Test
    void reactionConstraintConstrainsRAndDefinesIt() {
        List<String> out = run("ReactionConstraintFeature", "dep=u,v", "R=u-v,u+v");
        // Each R entry is both the constraint on its variable and a variable R_ named after that
        // variable.
        assertEquals(List.of("constraint c.u u-v on dim1[1]", "constraint c.v u+v on dim1[1]"), only(out, "constraint"));
        assertEquals(List.of("variable c.R_u u-v on dim1[1]", "variable c.R_v u+v on dim1[1]"), only(out, "variable"));
    }

    @Test
    void sourceTermsAddToTheSourceOnTheirDimension() {
        List<String> out = run("SourceTerm", "dep=u,v", "f=1,x");
        // Domain sources sit on dim2, edge sources in 3D on dim1, and point sources on dim0.
        assertEquals(List.of("variable c.f_u 1 on dim2[1] descr=adds", "variable c.f_v x on dim2[1] descr=adds"), only(out, "variable"));
        assertEquals(List.of("coefficient f [[1], [x]]"), only(out, "coefficient"));
        assertTrue(run("EdgeSourceTerm", "sdim=3", "f=2").contains("variable c.f_u 2 on dim1[1] descr=adds"));
        assertTrue(run("PointSourceTermFeature", "f=5").contains("variable c.f_u 5 on dim0[1] descr=adds"));
    }

    @Test
    void fluxBoundarySubtractsQTimesEachVariableFromG() {
        List<String> out = run("FluxBoundary", "dep=u,v", "g=1,2", "q=3");
        // g adds one line per variable. The scalar q=3 then adds -(q*variable) in each variable's
        // own slot and 0 in the other, so it acts diagonally.
        assertEquals(List.of("variable c.g_u 1 on dim1[1] descr=adds", "variable c.g_v 2 on dim1[1] descr=adds",
                "variable c.g_u -(3*u) on dim1[1] descr=adds", "variable c.g_u 0 on dim1[1] descr=adds",
                "variable c.g_v 0 on dim1[1] descr=adds", "variable c.g_v -(3*v) on dim1[1] descr=adds"),
                only(out, "variable"));
        assertTrue(out.contains("equation 1 {-{\\mathbf{n}}}\\cdot{(-c\\nabla \\mathbf{u}-{\\alpha}\\mathbf{u}+{\\gamma})}=g-q\\mathbf{u}"));
    }

    @Test
    void fluxBoundaryGAndQTimesTheVariableCarryOneUnit() {
        List<String> out = run("FluxBoundary", "prop=UnitsSettings", "DependentVariableQuantity=temperature", "g=5", "q=2");
        // For a temperature variable the unit of q divides by K, so q times u carries the same
        // unit as g.
        assertTrue(out.contains("parameter q MatrixSpec 1x1 Boundary_absorption_coefficient symbol=q unit=m^-2/(K)*m = [[2]]"));
        assertEquals(List.of("variable c.g_u 5 on dim1[1] descr=adds unit=m^-2*m", "variable c.g_u -(2*u) on dim1[1] descr=adds unit=m^-2*m"),
                only(out, "variable"));
    }

    @Test
    void inAWaveFormInterfaceFluxGoesIntoItsCoefficient() {
        List<String> out = run("FluxBoundary", "physics=WaveFormPDE", "g=1", "q=2");
        // In WaveFormPDE, g and q go straight into coefficients and no coefficient-form line is
        // written.
        assertEquals(List.of("coefficient g [[1]]", "coefficient q [[2]]"), only(out, "coefficient"));
        assertTrue(only(out, "coefficient-form").isEmpty());
    }

    @Test
    void zeroFluxShowsTheFluxOfTheInterfaceType() {
        // GeneralFormPDE shows the flux as Gamma in one equation. LaplaceEquation spells out the
        // gradient and adds a second line defining nabla in x and y.
        assertEquals(List.of("equation 1 {-{\\mathbf{n}}}\\cdot{\\Gamma}=0"), run("ZeroFluxBoundary", "physics=GeneralFormPDE"));
        assertEquals(List.of("equation 1 {-{\\mathbf{n}}}\\cdot{(-{\\nabla} u)}=0",
                "equation 2 \\nabla = [\\frac{\\partial}{\\partial x},\\mbox{}\\frac{\\partial}{\\partial y}]"),
                run("ZeroFluxBoundary", "physics=LaplaceEquation"));
    }

    @Test
    void periodicConditionMapsTheSourceOntoTheDestination() {
        List<String> out = run("PeriodicCondition", "dep=u,v", "sel=2", "src=1", "PeriodicType=AntiPeriodicity", "usePeriodicCondition=1,0");
        // AntiPeriodicity negates the mapped source, and only u is constrained because its
        // usePeriodicCondition switch is the only one on. The default type keeps the sign
        // positive, and an unknown type ends in an error.
        assertEquals(List.of("operator p1_src2dst dim1[1] to dim1[2]"), only(out, "operator"));
        assertEquals(List.of("constraint c.u p1_src2dst(-u)-u on dim1[2] descr=source to destination"), only(out, "constraint"));
        assertEquals(List.of("constraint c.u p1_src2dst(u)-u on dim1[2] descr=source to destination"),
                only(run("PeriodicCondition", "sel=2", "src=1"), "constraint"));
        assertEquals("error: Unknown_periodicity_type", last(run("PeriodicCondition", "sel=2", "src=1", "PeriodicType=Mirror")));
    }

    @Test
    void initialValuesGoIntoTheModelWithTimeDerivativesWhenTransient() {
        List<String> out = run("InitialValueVariables", "dep=u,v", "u=1");
        // Unset v defaults to 0, and each variable gets a derivative init (ut, vt) of 0; in
        // WaveFormPDE only u and bk appear.
        assertEquals(List.of("init init1.c.u 1", "init init1.c.v 0", "init init1.c.ut 0", "init init1.c.vt 0", "init init1.c.bk "), only(out, "init"));
        assertEquals(List.of("init init1.c.u 0", "init init1.c.bk "), only(run("InitialValueVariables", "physics=WaveFormPDE"), "init"));
    }

    @Test
    void unitsPropertyGivesTheUnitsOfTheCoefficients() {
        List<String> out = run("UnitsSettings");
        // The custom source-term unit is shown only when SourceTermQuantity is none.
        assertTrue(out.contains("Units-parameter CustomSourceTermUnit ScalarSpec 1x1 Unit_of_source_term shown when SourceTermQuantity in [none] = [[m^-2]]"));
        List<String> pde = run("CoefficientForm", "prop=UnitsSettings", "DependentVariableQuantity=temperature");
        assertTrue(pde.contains("parameter f VectorSpec 1x1 Source_term symbol=f unit=m^-2 = [[1]]"));
        // With a temperature quantity the diffusion unit divides by K and the dependent variable u
        // carries unit K.
        assertTrue(pde.contains("parameter c MatrixMatrixSpec 1x1x2x2 Diffusion_coefficient symbol=c unit=m^-2/(K)*m^2 = [[1]]"));
        assertTrue(pde.contains("dependent-variable u components=u frame=spatial shape=Lagrange[] order=2 descr=Dependent_variable_X#u unit=K plot-derivatives"));
    }

    @Test
    void shapeFunctionsComeFromTheInterfaceOrTheDefault() {
        assertEquals(List.of("shape-function Curl vector"), run("ShapeFunctionProvider", "shape=Curl"));
        Model model = new Model(2);
        ApplContext ctx = new ApplContext().attach(model, new Physics("c", "CoefficientFormPDE", model), null, 2);
        // A CoefficientFormPDE context attached with no study falls back to the Lagrange shape.
        assertEquals("Lagrange", new ShapeFunctionProvider(ctx).getShapeFunction().getName());
    }

    /**
     * Error lines are read from the end of the output; an empty output would throw
     * IndexOutOfBoundsException.
     */
    private static String last(List<String> out) {
        return out.get(out.size() - 1);
    }
}
