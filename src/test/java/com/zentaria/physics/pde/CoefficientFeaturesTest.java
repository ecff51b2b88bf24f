/*
 * Runs PDE feature classes through host.Run and checks the exact lines they contribute: dependent
 * variables, coefficient values, parameter specs and LaTeX equations. Each test passes key=value
 * inputs such as the dependent variable names (dep), the space dimension (sdim), the study type or
 * coefficient values, then searches or filters the returned lines. One test also calls
 * LaplaceEquation.setCoefficients directly on a fresh model, to check that the method adds nothing
 * there.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.physics.Physics;
import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CoefficientFeaturesTest {

    @Test
    void coefficientFormSetsEveryCoefficientUnderItsLowerCaseSymbol() {
        // Two dependent variables in a 3D model, with only c given. The other coefficients keep
        // their defaults, and these take their size from these inputs: ga becomes a 2x3 zero
        // matrix, with one row per component and one column per dimension.
        List<String> out = run("CoefficientForm", "dep=u,v", "sdim=3", "c=2");
        assertTrue(out.contains("dependent-variable u components=u frame=spatial shape=Lagrange[] order=2 descr=Dependent_variable_X#u plot-derivatives"));
        assertTrue(out.contains("coefficient-form u,v dim3"));
        assertTrue(out.contains("coefficient c [[2]]"));
        assertTrue(out.contains("coefficient ga [[0, 0, 0], [0, 0, 0]]"));
        // The spec size is components x components x sdim x sdim, so 2 components in 3D give
        // 2x2x3x3, while the value stays the single entry given as input.
        assertTrue(out.contains("parameter c MatrixMatrixSpec 2x2x3x3 Diffusion_coefficient symbol=c = [[2]]"));
        // The vector of unknowns in the equation is built from the two dep names, joined as [u,
        // v]^T.
        assertTrue(out.contains("equation 2 \\mathbf{u}=[u,\\mbox{ }v]^T"));
    }

    @Test
    void anEmptyCoefficientStopsTheFeature() {
        // The value "1," has an empty second entry, so the feature stops with an error.
        List<String> out = run("CoefficientForm", "f=1,");
        // Run appends the error after the contributions, so it must be the last line.
        assertEquals("error: Coefficient_X_must_not_be_empty#f", out.get(out.size() - 1));
        // No ea line appears, so the failure comes before that coefficient is contributed.
        assertFalse(out.stream().anyMatch(l -> l.startsWith("coefficient ea")));
    }

    @Test
    void heatEquationShowsTheEigenvalueFormInAnEigenvalueStudy() {
        List<String> out = run("HeatEquation", "study=Eigenvalue");
        // In an eigenvalue study only f, c and da are contributed, in this order, and the time
        // derivative becomes the eigenvalue term -lambda d_a u.
        assertEquals(List.of("coefficient f [[1]]", "coefficient c [[1]]", "coefficient da [[1]]"),
                out.stream().filter(l -> l.startsWith("coefficient ")).toList());
        assertTrue(out.contains("equation 1 -{\\lambda} d_a u+{\\nabla}\\cdot{(-c\\nabla u)} = f"));
    }

    @Test
    void convectionDiffusionTakesAConvectionVectorPerDimension() {
        // The semicolon separates rows and the comma separates entries, so "1,2;3,4" gives [[1,
        // 2], [3, 4]]. The spec is 1x1x2: one component and a 2D vector.
        List<String> out = run("ConvectionDiffusionFeature", "be=1,2;3,4");
        assertTrue(out.contains("parameter be MatrixVectorSpec 1x1x2 Convection_coefficient symbol=\\beta = [[1, 2], [3, 4]]"));
        assertTrue(out.contains("coefficient be [[1, 2], [3, 4]]"));
        assertTrue(out.contains("equation 1 d_a \\frac{\\partial u}{\\partial t}+{\\nabla}\\cdot{(-c\\nabla u)}+{\\beta}\\cdot{\\nabla u} = f"));
    }

    @Test
    void generalFormDefaultsTheFluxToMinusTheGradient() {
        List<String> out = run("GeneralFormPDE", "dep=u,v", "sdim=3", "study=Transient");
        // With no ga given, each row is the negated gradient of one component in 3D, from
        // -ux,-uy,-uz to -vx,-vy,-vz.
        assertTrue(out.contains("coefficient ga [[-ux, -uy, -uz], [-vx, -vy, -vz]]"));
        assertTrue(out.contains("equation 1 e_a \\frac{\\partial^2 \\mathbf{u}}{\\partial t^2}+d_a \\frac{\\partial \\mathbf{u}}{\\partial t}+{\\nabla}\\cdot{\\Gamma}=f"));
    }

    @Test
    void distributedOdeHasNoSpaceDerivatives() {
        List<String> out = run("DistributedODE", "sdim=1");
        // There is no c or other space-derivative coefficient: only f, da and ea, in this order.
        assertEquals(List.of("coefficient f [[1]]", "coefficient da [[1]]", "coefficient ea [[0]]"),
                out.stream().filter(l -> l.startsWith("coefficient ")).toList());
        assertTrue(out.contains("equation 1 e_a \\frac{\\partial^2 u}{\\partial t^2}+d_a \\frac{\\partial u}{\\partial t} = f"));
    }

    @Test
    void algebraicEquationDefaultsToZero() {
        List<String> out = run("AlgebraicEquation", "dep=u,v");
        // f defaults to one zero per component, so two components give [[0], [0]].
        assertTrue(out.contains("coefficient f [[0], [0]]"));
        assertTrue(out.contains("equation 1 f(u,\\mbox{ }v) = 0"));
    }

    @Test
    void laplaceSetsOnlyTheDiffusionOnDomains() {
        List<String> out = run("LaplaceEquation", "sdim=3");
        // The 3D run contributes only the diffusion coefficient c, with the value 1.
        assertEquals(List.of("coefficient c [[1]]"), out.stream().filter(l -> l.startsWith("coefficient ")).toList());
        Model model = new Model(3);
        ApplContext ctx = new ApplContext().attach(model, new Physics("c", "LaplaceEquation", model), null, 2);
        // When called outside the run host, with a null last argument, setCoefficients leaves the
        // model without contributions, as the next line checks.
        new LaplaceEquation(ctx).setCoefficients(new Appl2Model(model, 2), ctx, null);
        assertTrue(model.getContributions().isEmpty());
    }

    @Test
    void weakFormAddsOneWeakTermPerComponent() {
        List<String> out = run("WeakFormPDE", "dep=u,v", "weak=test(u),test(v)");
        // Two comma-separated weak expressions give two weak lines, one per component, in input
        // order.
        assertEquals(List.of("weak dim2[1] test(u)", "weak dim2[1] test(v)"),
                out.stream().filter(l -> l.startsWith("weak ")).toList());
        assertTrue(out.contains("equation 1 0 = \\int_{\\Omega} \\textrm{weak} \\mbox{ } \\partial S"));
    }
}
