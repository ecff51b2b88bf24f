/*
 * Checks how the frame utilities split and rejoin frames. A moving mesh adds a spatial frame
 * beside the material one, and a deformed geometry adds a geometry frame. detach=1 merges all
 * roles back into the material frame.
 */
package com.zentaria.physics.deformation;

import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FrameUtilityTest {

    @Test
    void movingMeshSplitsTheSpatialFrameOffTheMaterialFrame() {
        // The material frame keeps the material, geometry and mesh roles. spatial1 takes the
        // spatial role with x,y,z and gets a fixed feature that maps them to X,Y.
        List<String> out = run("MaterialFrameFeature");
        assertTrue(out.contains("frame material roles=material,geometry,mesh coords=X,Y,Z sorder=1"));
        assertTrue(out.contains("frame spatial1 roles=spatial coords=x,y,z sorder=1 physics=c"));
        assertTrue(out.contains("frame-feature spatial1/fixed1 moving_expr sorder=1 coordexpr=X,Y selection=all of geom1"));
    }

    @Test
    void deformedGeometryAddsAGeometryAndMeshFrame() {
        List<String> out = run("MovingFrameSetup", "sdim=3");
        assertTrue(out.contains("frame material roles=spatial,material coords=x,y,z sorder=1"));
        assertTrue(out.contains("frame geometry1 roles=geometry,mesh coords=Xg,Yg,Zg sorder=1 physics=c"));
        assertTrue(out.contains("frame-feature material/fixed1 moving_expr sorder=1 coordexpr=Xg,Yg,Zg selection=all of geom1"));
    }

    @Test
    void detachingJoinsTheFramesAgain() {
        // Each setup run with detach=1 ends with all four roles on material. It reports the
        // removed frame: spatial1 for the moving mesh and geometry1 for the deformed geometry.
        List<String> ale = run("MaterialFrameFeature", "detach=1");
        assertTrue(ale.contains("frame material roles=spatial,material,geometry,mesh coords=x,y,z sorder=1"));
        assertTrue(ale.stream().anyMatch(l -> l.startsWith("frame-removed spatial1 ")));
        List<String> dg = run("MovingFrameSetup", "detach=1");
        assertTrue(dg.contains("frame material roles=spatial,material,geometry,mesh coords=x,y,z sorder=1"));
        assertTrue(dg.stream().anyMatch(l -> l.startsWith("frame-removed geometry1 ")));
    }

    @Test
    void detachingAFrameThatWasNeverSplitFails() {
        // attach=0 never creates the extra frame, so detaching must fail. The error is expected as
        // the last output line.
        List<String> out = run("MovingFrameSetup", "attach=0", "detach=1");
        assertEquals("error: Cannot_delete_non-existing_mesh_frame", out.get(out.size() - 1));
    }

    @Test
    void newCoordinateNamesAvoidTakenNamesOrComeFromTheFrameSettings() {
        // When X,Y,Z are already taken, the material frame gets X1,Y1,Z1. Coordinates given
        // through geometryFrameCoordinates are used as they stand.
        List<String> taken = run("MaterialFrameFeature", "coords=X,Y,Z");
        assertTrue(taken.contains("frame material roles=material,geometry,mesh coords=X1,Y1,Z1 sorder=1"));
        List<String> given = run("MovingFrameSetup", "geometryFrameCoordinates=A,B,C");
        assertTrue(given.contains("frame geometry1 roles=geometry,mesh coords=A,B,C sorder=1 physics=c"));
    }
}
