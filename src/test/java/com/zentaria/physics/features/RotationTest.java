/*
 * Runs the two rotation features through the shared run helper and checks the displacement
 * variable dx each emits, along with the moving-frame feature that the prescribed rotation adds.
 */
package com.zentaria.physics.features;

import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RotationTest {

    /**
     * Keeps only the lines that define dx, so the assertions ignore everything else a run prints.
     */
    private static List<String> dx(List<String> out) {
        return out.stream().filter(l -> l.startsWith("variable dx ")).toList();
    }

    @Test
    void prescribedRotationDisplacesByTheRotationAboutThePoint() {
        List<String> out = run("PrescribedRotationFeature", "alpharot=a", "rotaxbp=1,0");
        // With rotaxbp=1,0 the point enters as X-1, and dx is the rotated position minus the
        // unrotated one, so an angle a of 0 gives a dx of zero.
        assertEquals(List.of("variable dx {cos(a)*(X-1)+(-sin(a))*Y-(X-1),sin(a)*(X-1)+cos(a)*Y-Y} on dim2[1]"), dx(out));
        assertTrue(out.contains("frame-feature spatial1/expr1 moving_expr sorder=2 coordexpr=X+(dx_x),Y+(dx_y) selection=dim2[1] inherited from=feat1"));
        assertTrue(out.stream().noneMatch(l -> l.startsWith("parameter dx ")));
    }

    @Test
    void rotationalVelocityTurnsOnlyInATransientStudy() {
        assertEquals(List.of("variable dx {cos((2*t)*(2*pi))*X+(-sin((2*t)*(2*pi)))*Y-X,sin((2*t)*(2*pi))*X+cos((2*t)*(2*pi))*Y-Y} on dim2[1]"),
                dx(run("PrescribedRotationalVelocityFeature", "rps=2", "study=Transient")));
        // Without study=Transient the angle is the literal 0, so rps=2 still yields a zero dx; in
        // the transient case the angle is (2*t)*(2*pi).
        assertEquals(List.of("variable dx {cos(0)*X+(-sin(0))*Y-X,sin(0)*X+cos(0)*Y-Y} on dim2[1]"),
                dx(run("PrescribedRotationalVelocityFeature", "rps=2")));
    }
}
