/*
 * Checks the weak equation that free deformation writes for each smoothing type, and where its
 * dependent variable lives.
 */
package com.zentaria.physics.deformation;

import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FreeDeformationTest {

    @Test
    void laplaceSmoothingMakesTheMovingCoordinatesADependentVariable() {
        // Laplace smoothing with dxInit=0.1,0 starts x at X+0.1. The variable lives on the
        // material frame, and the weak term holds derivatives with respect to X and Y.
        List<String> out = run("FreeDeformationFeature", "dxInit=0.1,0");
        assertTrue(out.contains("dependent-variable root.xy components=x,y,0 reference=material on dim2[1] order=2 descr=Spatial_coordinate unit=m frame=material"));
        assertTrue(out.contains("initial-value x X+0.1 on dim2[1]"));
        assertTrue(out.contains("weak dim2[1] -(d(X,X)*test(d(X,X))+d(X,Y)*test(d(X,Y)))-(d(Y,X)*test(d(Y,X))+d(Y,Y)*test(d(Y,Y)))"));
        assertTrue(out.contains("frame-feature spatial1/abs1 moving_abs sorder=2 refframe=material selection=dim2[1] inherited from=feat1"));
    }

    @Test
    void winslowSmoothingPutsTheVariableOnTheMovingFrame() {
        // Winslow uses the derivatives of X and Y with respect to x and y, and puts the dependent
        // variable on spatial1.
        List<String> out = run("FreeDeformationFeature", "smoothingType=winslow");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("dependent-variable root.xy ") && l.endsWith("frame=spatial1")));
        assertTrue(out.contains("weak dim2[1] d(X,x)*test(d(x,x))+d(X,y)*test(d(x,y))+d(Y,x)*test(d(y,x))+d(Y,y)*test(d(y,y))"));
    }

    @Test
    void hyperelasticSmoothingDefinesTheVolumeRatio() {
        // J_mesh is the determinant of the 2D gradient of X and Y, padded with 1 as the third
        // diagonal entry.
        List<String> out = run("FreeDeformationFeature", "smoothingType=hyperelastic");
        assertTrue(out.contains("variable J_mesh det({{d(X,X),d(X,Y),0},{d(Y,X),d(Y,Y),0},{0,0,1}}) on dim2[1] no-plot"));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("weak dim2[1] test(0.5*(mu_mesh*(")));
    }

    @Test
    void laplaceSmoothingInATransientStudyUsesTheTimeDerivative() {
        // In a transient study with frame=dg, the Laplace term uses time derivatives of the Xg,Yg
        // gradients.
        List<String> out = run("FreeDeformationFeature", "study=Transient", "frame=dg");
        assertTrue(out.contains("weak dim2[1] -(d(d(Xg,Xg),t)*test(d(Xg,Xg))+d(d(Xg,Yg),t)*test(d(Xg,Yg)))-(d(d(Yg,Xg),t)*test(d(Yg,Xg))+d(d(Yg,Yg),t)*test(d(Yg,Yg)))"));
    }
}
