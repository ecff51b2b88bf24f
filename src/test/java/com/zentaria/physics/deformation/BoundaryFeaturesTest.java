/*
 * Runs each boundary feature of the deformation interface through host.Run.run with key=value
 * settings. It checks the exact variable, constraint, weak and frame-feature lines printed. Any
 * change to expression text, selections or term order in these features shows up here.
 */
package com.zentaria.physics.deformation;

import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BoundaryFeaturesTest {

    @Test
    void fixedMeshMovesTheMovingFrameWithTheReferenceCoordinates() {
        // In 3D with frame=dg, the fixed mesh maps the moving expression to the geometry
        // coordinates Xg,Yg,Zg at shape order 2.
        assertTrue(run("FixedMesh", "frame=dg", "sdim=3").contains(
                "frame-feature material/fixed2 moving_expr sorder=2 coordexpr=Xg,Yg,Zg selection=dim3[1] inherited from=feat1"));
    }

    @Test
    void fixedMeshOnAnEmptySelectionAddsNoFrameFeature() {
        // sel= leaves the selection empty, so no line may mention a frame feature inherited from
        // feat1.
        assertFalse(run("FixedMesh", "sel=").stream().anyMatch(l -> l.contains("from=feat1")));
    }

    @Test
    void prescribedDeformationMovesTheFrameByDx() {
        // dx=0.1,0 in 2D is padded to {0.1,0,0}. It is defined both on the boundary and on the
        // points bounding it.
        List<String> out = run("PrescribedDeformation", "dx=0.1,0");
        assertTrue(out.contains("variable dx {0.1,0,0} on dim2[1]"));
        assertTrue(out.contains("variable dx {0.1,0,0} on dim0 bounding dim2[1]"));
        assertTrue(out.contains("frame-feature spatial1/expr1 moving_expr sorder=2 coordexpr=X+(dx_x),Y+(dx_y) selection=dim2[1] inherited from=feat1"));
    }

    @Test
    void prescribedMeshDisplacementConstrainsOnlyTheActiveComponents() {
        // useDx=1,0 keeps only x: the constraint's x entry is X-x_free+0.1, while y becomes 0 even
        // though dx gives 0.2.
        List<String> out = run("PrescribedMeshDisplacement", "dx=0.1,0.2", "useDx=1,0");
        assertTrue(out.contains("variable x_free,y_free,0 {x,y,0} on dim1[1] defined on dim2[] descr=Coordinate no-plot"));
        assertTrue(out.contains("constraint root.xy {X-x_free+0.1,0,0} test={test(-x_free),test(-y_free),0} on dim1[1] order=2 unit=1"));
    }

    @Test
    void prescribedMeshDisplacementGoesToTheInterfaceWithoutModelConstraints() {
        // With constraints=0, the default zero displacement appears as X-x_free and Y-y_free, and
        // the line ends with (interface).
        assertTrue(run("PrescribedMeshDisplacement", "constraints=0").stream()
                .anyMatch(l -> l.startsWith("constraint root.xy {X-x_free,Y-y_free,0} ") && l.endsWith("(interface)")));
    }

    @Test
    void zeroNormalMeshDisplacementConstrainsTheNormalPart() {
        assertTrue(run("ZeroNormalMeshDisplacement").contains(
                "constraint root.xy (x_free-X)*normal_X+(y_free-Y)*normal_Y test=normal_X*test(x_free)+normal_Y*test(y_free) on dim1[1] order=2 unit=1"));
    }

    @Test
    void zeroNormalMeshVelocityHoldsTheNormalVelocityAtAReplaceableZero() {
        // vn is a variable held at 0 and marked [DEFAULT], and the constraint subtracts vn. This
        // lets the next test set vn=2 while the constraint text stays the same.
        List<String> out = run("ZeroNormalMeshVelocity");
        assertTrue(out.contains("variable vn 0 on dim1[1] [DEFAULT]"));
        assertTrue(out.contains("constraint root.xy xt_free*normal_x+yt_free*normal_y-vn test=test(normal_x*x_free+normal_y*y_free) on dim1[1] order=2 unit=1"));
    }

    @Test
    void prescribedNormalMeshVelocityTakesVnFromTheFeature() {
        List<String> out = run("PrescribedMeshVelocityFeature", "vn=2");
        assertTrue(out.contains("variable vn 2 on dim1[1]"));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("constraint root.xy xt_free*normal_x+yt_free*normal_y-vn ")));
    }

    @Test
    void prescribedMeshVelocityIsAConstraintOrAPenaltyTerm() {
        // useVx=0,1 drops x and keeps y, so vx=1,2 gives {0,2-yt_free,0}. With constraints=0 no
        // constraint line is printed, and the velocity enters a weak term scaled by jPen instead.
        List<String> out = run("PrescribedMeshVelocity", "vx=1,2", "useVx=0,1");
        assertTrue(out.contains("variable jPen (((2*(2+1))*dvol_material)/mean(dvol_material))*12 on dim1[1]"));
        assertTrue(out.contains("constraint root.xy {0,2-yt_free,0} test={test(-x_free),test(-y_free),0} on dim1[1] order=2 unit=1"));
        List<String> penalty = run("PrescribedMeshVelocity", "constraints=0");
        assertFalse(penalty.stream().anyMatch(l -> l.startsWith("constraint")));
        assertTrue(penalty.stream().anyMatch(l -> l.startsWith("weak dim1[1] ") && l.contains("jPen*(")));
    }
}
