/*
 * Checks the interface-level variables of the deformation physics and the guard that refuses a
 * second interface of one type on one geometry. Most checks read run output. The last one sends a
 * list event to the guard directly.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.events.LIST_EVENT_TYPES;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.physics.Physics;
import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InterfaceTest {

    @Test
    void meshCoordinatesAreAddedOnlyForGeometryCoordinatesOfAFrameNobodyMoves() {
        // With attach=0, mesh coordinates are defined for the two geometry coordinates gX and gY.
        // With the frame attached, no variable line is printed.
        assertEquals(List.of("variable root.mX root.gX on all of geom1 (xm1)", "variable root.mY root.gY on all of geom1 (xm1)"),
                run("MeshCoordinateVariables", "coords=gX,gY,gZ", "attach=0").stream().filter(l -> l.startsWith("variable")).toList());
        assertTrue(run("MeshCoordinateVariables", "coords=gX,gY,gZ").stream().noneMatch(l -> l.startsWith("variable")));
    }

    @Test
    void meshQualityVariablesTakeMinimumAndMaximumOverTheInterface() {
        // relVol is the Jacobian determinant over the reference element coordinates divided by the
        // material volume factor. relVolMax and minqual are global reductions of relVol and of the
        // spatial1 quality.
        List<String> out = run("RelativeVolumeVariables");
        assertTrue(out.contains("variable relVol det({{d(x,root.xi1),d(x,root.xi2)},{d(y,root.xi1),d(y,root.xi2)}})/root.dvol_material on all of geom1"));
        assertTrue(out.contains("variable relVolMax maxOp(relVol) global"));
        assertTrue(out.contains("variable minqual minOp(root.qual_spatial1) global"));
    }

    @Test
    void aSecondInterfaceOfTheSameTypeOnTheGeometryIsRefused() {
        // Adding a CoefficientFormPDE is expected to end in the X label completed with
        // #CoefficientFormPDE. A HeatTransfer interface is added as c2.
        List<String> out = run("SingleInterfaceGuard", "add=CoefficientFormPDE");
        assertEquals("error: Only_one_X_interface_is_allowed_in_each_model#CoefficientFormPDE", out.get(out.size() - 1));
        assertTrue(run("SingleInterfaceGuard", "add=HeatTransfer").contains("interface c2 HeatTransfer on geom1"));
    }

    @Test
    void theGuardLetsTheSameTypeOnAnotherGeometryPass() {
        // Builds the guard by hand and adds a MovingMesh interface on geom2. The event must not
        // throw, because the type clashes only on the same geometry.
        Model model = new Model(2);
        Physics physics = new Physics("c", "MovingMesh", model);
        SingleInterfaceGuard guard = new SingleInterfaceGuard((PhysicsApp) new PhysicsApp().attach(model, physics, new StudyFeature(ComAnalysisID.Stationary), 2));
        Physics other = new Physics("c2", "MovingMesh", model);
        other.setGeom("geom2");
        assertDoesNotThrow(() -> guard.onEntityAdded(new ModelEntityListEvent(LIST_EVENT_TYPES.ADD, other)));
    }
}
