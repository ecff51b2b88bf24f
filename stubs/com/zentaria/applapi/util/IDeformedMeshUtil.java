// Stand-in for the host's API: the frame utility of a physics interface whose mesh or geometry moves.
// The host calls setupFrames when the interface is set up in the model and detachPhysics when it goes.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FrameVariables;
import com.zentaria.applapi.variables.VectorVariable;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.events.MultiphysicsEvent;
import com.zentaria.model.internal.physics.PhysicsFeature;

public interface IDeformedMeshUtil {
    void setupFrames(PhysicsApp app, MultiphysicsEvent event);

    void detachPhysics(PhysicsApp app);

    String getModeName();

    String getVariableDescription();

    boolean supportsMoving();

    AnalysisID[] getAnalysisIds();

    /** The type of the frame that moves. */
    FrameType getSDimKey();

    /** The frame that moves. */
    Frame getMeshFrame(ApplContext app);

    /** The frame it moves against. */
    Frame getReferenceFrame(ApplContext app);

    Frame getSmoothingFrame(Appl2Model model, ApplMode app);

    Frame getDeformedGeometryFrame(Appl2Model model, ApplMode app);

    String[] getOverwriteNames(ApplMode app);

    int getShapeOrder(Appl2Model model, ApplMode app);

    String getInPlaneCoordName(ApplMode app);

    String getFieldName();

    FrameVariables createFrameVariables(Appl2Model model, ApplMode app, Frame baseFrame);

    VectorVariable createCoordinateVariables(Appl2Model model, ApplMode app, PhysicsFeature feature);

    VectorVariable createMeshVelocityVariables(Appl2Model model, ApplMode app, PhysicsFeature feature);

    VectorVariable createFreeCoordinateVariables(ApplMode app);

    VectorVariable createFreeMeshVelocityVariables(ApplMode app);

    void setup(Appl2Model model, ApplMode app, PhysicsFeature feature);

    Expression getDisplacement(ApplMode app);

    Expression getSmoothingTerm(ApplMode app);

    Expression getVelocityMapping(ApplMode app);

    void declareCoordinateVector(SettingsResolver resolver, ApplContext app);

    void declareCoordinateSettings(SettingsResolver resolver, ApplContext app);

    void defineDefaultCoordinates(SettingsResolver resolver, ApplContext app);
}
