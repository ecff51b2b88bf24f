/*
 * Checks the choices and defaults that the settings parameters offer.
 */
package com.zentaria.physics.deformation;

import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SettingsTest {

    @Test
    void frameSettingsOfferShapeOrdersUpToFourIn3DAndTheUtilitysCoordinates() {
        // In 3D with frame=dg, the shape order offers 1 to 4 with default 2, and the geometry
        // frame coordinates default to Xg,Yg,Zg. The default run offers 5 as well.
        List<String> out = run("MeshFrameSettings", "sdim=3", "frame=dg");
        assertTrue(out.contains("parameter geometryShapeOrder ParamSpec 1x1 Geometry_shape_order symbol=geometryShapeOrder values=1|2|3|4 = [[2]]"));
        assertTrue(out.contains("parameter geometryFrameCoordinates VectorSpec 3x1 Geometry_frame_coordinates = [[Xg], [Yg], [Zg]]"));
        assertTrue(run("MeshFrameSettings").stream().anyMatch(l -> l.contains("values=1|2|3|4|5 = [[2]]")));
    }

    @Test
    void freeDeformationSettingsOfferTheThreeSmoothingTypes() {
        // The default shown is the value passed in, winslow.
        List<String> out = run("FreeDeformationSettings", "smoothingType=winslow");
        assertTrue(out.contains("parameter smoothingType ParamSpec 1x1 Mesh_smoothing_type symbol=smoothingType values=laplace|winslow|hyperelastic = [[winslow]]"));
    }
}
