/*
 * Drives the shared features host.FarField, host.Slit, host.Thickness and host.Sectors through run
 * and checks the lines each emits: a far-field kernel element, a slit constraint, a thickness
 * variable, and sector-symmetry extrusion operators with their constraint. Each test filters the
 * output by its leading word, or reads the last line where an error is expected.
 */
package com.zentaria.physics.features;

import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SharedFeaturesTest {

    /**
     * Appends a space to kind, so a longer prefix such as "element elem1.symflags" also works as a
     * filter.
     */
    private static List<String> only(List<String> out, String kind) {
        return out.stream().filter(l -> l.startsWith(kind + " ")).toList();
    }

    /**
     * Errors are read from the final output line; an empty output would make get(-1) throw
     * IndexOutOfBoundsException.
     */
    private static String last(List<String> out) {
        return out.get(out.size() - 1);
    }

    @Test
    void farFieldAddsAKernelElementWithASymmetryFlagPerCoordinate() {
        List<String> out = run("host.FarField", "sdim=3", "sel=1,2", "SymmetryInPlane0=1", "SymmetryType0=2", "FarName=Efar");
        // symflags has one entry per coordinate: plane 0 takes SymmetryType0=2 and the other two
        // stay 0.
        assertEquals(List.of("element elem1 elkernel", "element elem1.g geom1", "element elem1.kernel u*exp(-i*k*r)",
                "element elem1.name Efar", "element elem1.iorder 4", "element elem1.k k0", "element elem1.symflags [2, 0, 0]",
                "element elem1.ig1.var u"), only(out, "element"));
        assertEquals(List.of("selection elem1.ig1 dim2[1, 2]"), only(out, "selection"));
        // A type parameter exists for every plane even when it is unset, shown only while that
        // plane's in-plane flag is 1.
        assertTrue(out.contains("parameter SymmetryType2 ScalarSpec 1x1 Symmetry_type shown when SymmetryInPlane2 in [1] = [[0]]"));
    }

    @Test
    void farFieldHasTwoSymmetriesIn2DNoneIn1DAndNoElementOnAnEmptySelection() {
        assertEquals(List.of("element elem1.symflags [0, 0]"), only(run("host.FarField"), "element elem1.symflags"));
        assertEquals(List.of("element elem1.symflags []"), only(run("host.FarField", "sdim=1"), "element elem1.symflags"));
        // An empty sel= produces no element lines at all.
        assertTrue(only(run("host.FarField", "sel="), "element").isEmpty());
    }

    @Test
    void slitConstrainsUpToDownOnASlitVariable() {
        List<String> out = run("host.Slit", "dep=T", "sel=3");
        // subList(1, ...) skips the first line, which is not pinned here; with constrained=0 that
        // first line is the whole output.
        assertEquals(List.of("shape-variable c.T Lagrange on dim1[3] descr=Temperature unit=K slit announced",
                "pointwise-constraint c.T up(T)-down(T) on dim1[3]"), out.subList(1, out.size()));
        assertEquals(1, run("host.Slit", "constrained=0").size());
    }

    @Test
    void thicknessIsAVariableOnTheDomainsWithItsDefault() {
        assertEquals(List.of("variable c.d 1[cm] on dim2[1]"), only(run("host.Thickness"), "variable"));
    }

    @Test
    void sectorSymmetryCouplesEachOtherSectorBothWays() {
        List<String> out = run("host.Sectors", "sel=2", "src=1", "nsector=3");
        // With nsector=3 each sector turns by 120 degrees, so the matrices hold cos=-0.5 and
        // sin=±0.866025403784. Each dst2src matrix is the transpose of the matching src2dst one,
        // and p1 maps the source boundary directly onto the destination.
        assertEquals(List.of("operator c.src2dst_feat1_1 linear extrusion spatial {{-0.5,0.866025403784},{-0.866025403784,-0.5}} usetol",
                "operator c.src2dst_feat1_2 linear extrusion spatial {{-0.5,-0.866025403784},{0.866025403784,-0.5}} usetol",
                "operator c.dst2src_feat1_1 linear extrusion spatial {{-0.5,-0.866025403784},{0.866025403784,-0.5}} usetol",
                "operator c.dst2src_feat1_2 linear extrusion spatial {{-0.5,0.866025403784},{-0.866025403784,-0.5}} usetol",
                "operator c.src2dst_p1 dim1[1] to dim1[2]"), only(out, "operator"));
        assertEquals(List.of("selection c.src2dst_feat1_1 dim1[1]", "selection c.src2dst_feat1_2 dim1[1]",
                "selection c.dst2src_feat1_1 dim1[2]", "selection c.dst2src_feat1_2 dim1[2]"), only(out, "selection"));
        // The constraint nests each sector operator as a condition and value pair and ends with
        // the direct c.src2dst_p1(u).
        assertEquals(List.of("constraint c.u nif(c.src2dst_feat1_1, c.src2dst_feat1_1(u), c.src2dst_feat1_2, c.src2dst_feat1_2(u), c.src2dst_p1(u))"
                + " on dim1[2] descr=source to destination"), only(out, "constraint"));
    }

    @Test
    void antiPeriodicityNegatesTheOddSectorsAndTheAxisSetsTheRotationIn3D() {
        List<String> out = run("host.Sectors", "sdim=3", "sel=2", "src=1", "nsector=4", "PeriodicType=AntiPeriodicity", "axis=1,0,0");
        // With four sectors and AntiPeriodicity, sectors 1 and 3 carry a minus sign and sector 2
        // does not.
        assertEquals("constraint c.u nif(c.src2dst_feat1_1, -c.src2dst_feat1_1(u), c.src2dst_feat1_2, c.src2dst_feat1_2(u),"
                + " c.src2dst_feat1_3, -c.src2dst_feat1_3(u), c.src2dst_p1(u)) on dim2[2] descr=source to destination", last(out));
        // axis=1,0,0 keeps x fixed and turns y and z by 90 degrees, which is 360/4.
        assertTrue(out.contains("operator c.src2dst_feat1_1 linear extrusion spatial {{1,0,0},{0,0,1},{0,-1,0}} usetol"));
    }

    @Test
    void sectorCountMustBeAnIntegerFrom2To50() {
        // 51 exceeds the limit of 50 and 2.5 is not whole, and each fails with its own message.
        assertEquals("error: Number_of_sectors_must_larger_than_one_or_less_than_x#50", last(run("host.Sectors", "sel=2", "src=1", "nsector=51")));
        assertEquals("error: Number_of_sectors_must_be_an_integer", last(run("host.Sectors", "sel=2", "src=1", "nsector=2.5")));
        // Without src= no operator lines are emitted.
        assertTrue(only(run("host.Sectors", "sel=2"), "operator").isEmpty());
    }
}
