package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.util.IDeformedMeshUtil;
import com.zentaria.applapi.SelectionSource;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.SimpleSelection;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.MeshSequence;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

import java.util.ArrayList;
import java.util.List;

public abstract class DeformedMeshUtilBase implements IDeformedMeshUtil {

    public DeformedMeshUtilBase(){
    }

    /**
     * Creates the frame variables for the given frame.
     */
    public com.zentaria.applapi.variables.FrameVariables createFrameVariables(Appl2Model model, com.zentaria.applapi.ApplMode app, Frame baseFrame) {
        // Coordinates along axes outside the plane of the space dimension type are set to zero, so
        // the frame variables hold the full set of coordinate names, not just the in-plane ones.
        String[] coords = app.getSDimType().setZeroOutOfPlane(getMeshFrame(app).coord());
        com.zentaria.applapi.util.FrameReference frameRef = new com.zentaria.applapi.util.FrameReference(getReferenceFrame(app));
        com.zentaria.applapi.variables.FrameVariables var = new com.zentaria.applapi.variables.FrameVariables(frameRef, baseFrame, coords);
        var.setCoordName(getInPlaneCoordName(app));
        // Overrides the default prefix for frame.
        var.setPrefix("root.");
        return var;
    }

    /**
     * Gets the geometry frame of the current mesh sequence.
     * If the geometry has been generated with a moving mesh it is the geometry frame of
     * the mesh_sequence. Otherwise it is the geometry frame of the geom_sequence.
     * @param model The model using this action/state.
     * @param app The application mode to add the solution data on.
     */
    public Frame getDeformedGeometryFrame(Appl2Model model, com.zentaria.applapi.ApplMode app) {

        GeomSequence geom = app.getModelApplMode().getGeom();
        StudyFeature solFeat = model.getStudyFeature();

        // If the mesh array exists, use it to get the current geometry sequence
        if (solFeat != null && solFeat.getStringArray("mesh") != null) {

            String[] meshArray = solFeat.getStringArray("mesh");

            // Only if a mesh has been set for this geometry
            int index = com.zentaria.util.methods.ArrayUtil.indexOf(meshArray, geom.tag());
            // The mesh array is read as tag/value pairs, so the mesh tag sits right after the
            // geometry tag. The value "nomesh" means no mesh is assigned, and the geometry frame
            // is used instead.
            if (index >= 0 && !"nomesh".equals(meshArray[index+1])) {
                MeshSequence meshSeq = model.getInternalModel().mesh(meshArray[index+1]);

                // Moving mesh has been generated
                if (meshSeq.getGeom().isDeformed()) {
                    return meshSeq.getGeom().getGeometryFrame();
                }
            }
        }
        // Otherwise the geometry frame of the geometry sequence
        return geom.getGeometryFrame();
    }

    /**
     * Gets the mesh frame of the current mesh sequence.
     * @param model The model using this action/state.
     * @param app The application mode to add the solution data on.
     */
    public Frame getSmoothingFrame(Appl2Model model, com.zentaria.applapi.ApplMode app) {

        GeomSequence geom = app.getModelApplMode().getGeom();
        StudyFeature solFeat = model.getStudyFeature();

        // If the mesh array exists, use it to get the current geometry sequence
        if (solFeat != null && solFeat.getStringArray("mesh") != null) {

            String[] meshArray = solFeat.getStringArray("mesh");

            // Only if a mesh has been set for this geometry
            int index = com.zentaria.util.methods.ArrayUtil.indexOf(meshArray, geom.tag());
            // The pair layout and the "nomesh" rule are the same as in getDeformedGeometryFrame;
            // the two methods differ only in which frame they return.
            if (index >= 0 && !"nomesh".equals(meshArray[index+1])) {
                MeshSequence meshSeq = model.getInternalModel().mesh(meshArray[index+1]);

                // Moving mesh has been generated
                if (meshSeq.getGeom().isDeformed()) {
                    return meshSeq.getGeom().getMeshFrame();
                }
            }
        }
        // Otherwise the mesh frame of the geometry sequence
        return geom.getMeshFrame();
    }

    /**
     * The in-plane coordinate names of the moving frame are joined into one name, which
     * createFrameVariables then uses as the coordinate name.
     */
    public String getInPlaneCoordName(com.zentaria.applapi.ApplMode app) {
        String[] inPlaneCoords = getMeshFrame(app).inPlaneCoord();
        return com.zentaria.util.methods.ArrayUtil.join(inPlaneCoords);
    }

    /**
     * With a model physics interface, the tag gets the interface tag as a suffix, so each
     * interface has its own deformed-mesh feature. Without one, only the plain feature name is
     * returned.
     */
    public String[] getOverwriteNames(com.zentaria.applapi.ApplMode app){
        // Only return features required for this physics interface
        if (app.getModelApplMode() != null) {
            return new String[] {
                    PhysicsDB.Res.DeformedMeshFeature.name() + "_" + app.getModelApplMode().tag()
            };
        } else {
            return new String[] {
                    PhysicsDB.Res.DeformedMeshFeature.name()
            };
        }
    }


    public int getShapeOrder(Appl2Model model, com.zentaria.applapi.ApplMode app) {
        return app.getModelApplProp(PhysicsDB.Res.FrameSettings.name()).getParamValue(
                PhysicsDB.Res.geometryShapeOrder.name()).getInt();
    }

    /**
     * Lists every physics interface whose geometry tag equals this interface's geometry.
     * Interfaces with no geometry are left out.
     */
    protected List<Physics> getPhysicsInGeometry(com.zentaria.applapi.ApplMode app){
        List <Physics> physicsInGeom = new ArrayList<Physics>();
        String geomTag =  app.getModelApplMode().geom();
        for (Physics ph: app.getModel().physics()){
            if (ph.geom()!=null && ph.geom().equals(geomTag))
                physicsInGeom.add(ph);
        }
        return physicsInGeom;
    }

    /**
     * With createNewFrame, a frame is created for the given type. Otherwise the existing frame of
     * that type is looked up on the geometry sequence, and a missing frame is an error. In both
     * cases the frame gets the given coordinates, and the variables of every interface on the same
     * geometry are refreshed.
     */
    protected Frame setupFrame(com.zentaria.applapi.ApplMode app, String[] coords, FrameType type, boolean createNewFrame){
        Model model = app.getModel();
        IVariableData varData = model.physics().getVarData();
        // Get all physics interfaces in the same geometry
        List <Physics> physicsInGeom = getPhysicsInGeometry(app);
        Frame frame=null;

        if (createNewFrame){
            // Create a new frame
            String frameTag = model.frame().uniquetag(type.name());

            // Reset variable info
            for (Physics ph: physicsInGeom){
                // Variable info is reset before the frame is created, so that the later
                // updateVariables call rebuilds it against the new frame.
                varData.resetVariables(ph);
            }

            frame = model.frame().create(frameTag, app.getModelApplMode().geom());

            // Update display only once, not for every individual setting
            model.getModelEventManager().mute();
            try {

                switch (type) {
                    case spatial:
                        frame.spatialFrame();
                        break;
                    case material:
                        frame.materialFrame();
                        break;
                    case geometry:
                        frame.geometryFrame();
                        // A geometry-type frame serves as both the geometry frame and the mesh
                        // frame.
                        frame.meshFrame();
                        break;
                }

            } finally {
                model.getModelEventManager().unmute();
            }
        } else {

            // Get relevant frame
            GeomSequence geomSeq = app.getModelApplMode().getGeom();
            if (geomSeq!=null){
                switch (type) {
                    case spatial:
                        frame = geomSeq.getSpatialFrame();
                        break;
                    case material:
                        frame = geomSeq.getMaterialFrame();
                    break;
                    case geometry:
                        // For the geometry type, the mesh frame is the one returned, which matches
                        // the new-frame case where a single frame is both.
                        geomSeq.getGeometryFrame();
                        frame = geomSeq.getMeshFrame();
                        break;
                }
            }
            if (frame == null)
                throw new RuntimeException("Internal error in frame utility");
        }

       // Set up frame
        frame.coord(coords);


        // Each interface's defaults are updated before its variables, so the variable update sees
        // the current settings.
        for (Physics interf: physicsInGeom){
            // Update var of each module in the current geometry.
            interf.getApp().updateDefaultsAndValidValues();
            varData.updateVariables(interf, new boolean[]{false,true,false,true});
        }

        // Variable names are renamed only when a new frame was created, because an existing frame
        // leaves its coordinate names unchanged.
        if (createNewFrame){
            // Updates the var names of each cpl in the current geometry
            for (Physics interf: physicsInGeom) {
                com.zentaria.applapi.naming.VariableNameUpdater nameUpdater = new com.zentaria.applapi.naming.VariableNameUpdater((com.zentaria.applapi.ApplMode) interf.getApp());
                nameUpdater.update();
            }
        }

        return frame;
    }

    public com.zentaria.applapi.variables.VectorVariable createCoordinateVariables(Appl2Model model, com.zentaria.applapi.ApplMode app, PhysicsFeature feature) {
        // The local coordinates are defined only on the union of active FreeDeformation feature
        // selections. The "_free" global variable supplies the value elsewhere in the feature
        // selection.
        Selection sel = getFreeDeformationSelection(app);
        SelectionSource source = new SelectionSource("", sel);
        String[] names = getMeshFrame(app).coord();
        names=app.getSDimType().setZeroOutOfPlane(names);
        com.zentaria.applapi.variables.VectorVariable natVar = new com.zentaria.applapi.variables.VectorVariable(app.getSDim(getSDimKey()), source, names);
        com.zentaria.applapi.variables.VectorVariable globalVar = createFreeCoordinateVariables(app);
        VariableInfo varInfo = model.newVariableInfo().description("Coordinate").doPlot(false);
        model.getVariableDefinitions().define(globalVar, natVar, feature.selection(), varInfo);

        return globalVar;
    }

    public com.zentaria.applapi.variables.VectorVariable createFreeCoordinateVariables(com.zentaria.applapi.ApplMode app) {
        String[] names = getMeshFrame(app).coord();
        // Example: coordinates x, y, z become x_free, y_free, z_free.
        names = com.zentaria.util.methods.ArrayUtil.appendToAll("_free", names);
        names = app.getSDimType().setZeroOutOfPlane(names);
        com.zentaria.applapi.ApplModeSource source = new com.zentaria.applapi.ApplModeSource(app);
        return new com.zentaria.applapi.variables.VectorVariable(app.getSDim(getSDimKey()), source, names);
    }

    public com.zentaria.applapi.variables.VectorVariable createMeshVelocityVariables(Appl2Model model, com.zentaria.applapi.ApplMode app, PhysicsFeature feature) {
        Selection sel = getFreeDeformationSelection(app);
        SelectionSource source = new SelectionSource("", sel);

        String meshTime = app.getSDim(getSDimKey()).getMeshTime();
        String[] names = getMeshFrame(app).coord();
        // Each coordinate name gets the mesh time variable appended, giving the time derivative of
        // the moving coordinates, which is the mesh velocity.
        names = com.zentaria.util.methods.ArrayUtil.appendToAll(meshTime, names);
        names = app.getSDimType().setZeroOutOfPlane(names);
        com.zentaria.applapi.variables.VectorVariable natVar = new com.zentaria.applapi.variables.VectorVariable(app.getSDim(getSDimKey()), source, names);
        com.zentaria.applapi.variables.VectorVariable globalVar = createFreeMeshVelocityVariables(app);
        VariableInfo varInfo = model.newVariableInfo().description("Mesh_velocity").doPlot(false);
        model.getVariableDefinitions().define(globalVar, natVar, feature.selection(), varInfo);

        return globalVar;

    }

    public com.zentaria.applapi.variables.VectorVariable createFreeMeshVelocityVariables(com.zentaria.applapi.ApplMode app) {
        String[] names;
        names = getMeshFrame(app).coord();
        names = com.zentaria.util.methods.ArrayUtil.appendToAll("t_free", names);
        names = app.getSDimType().setZeroOutOfPlane(names);
        com.zentaria.applapi.ApplModeSource source = new com.zentaria.applapi.ApplModeSource(app);
        return new com.zentaria.applapi.variables.VectorVariable(app.getSDim(getSDimKey()), source, names);
    }

    /**
     * The moving coordinates that a mesh displacement constraint sets: the free coordinate
     * variables, which setup defines on the constrained selection.
     */
    public com.zentaria.applapi.variables.Expression getDisplacement(com.zentaria.applapi.ApplMode app) {
        return createFreeCoordinateVariables(app);
    }

    /**
     * The coordinates whose test function carries a mesh velocity constraint: the same free
     * coordinate variables.
     */
    public com.zentaria.applapi.variables.Expression getSmoothingTerm(com.zentaria.applapi.ApplMode app) {
        return createFreeCoordinateVariables(app);
    }

    /**
     * The free mesh velocity, negated: a prescribed velocity plus this is zero when the mesh moves
     * with the prescribed velocity.
     */
    public com.zentaria.applapi.variables.Expression getVelocityMapping(com.zentaria.applapi.ApplMode app) {
        return createFreeMeshVelocityVariables(app).negate();
    }

    /**
     * Defines the free coordinate variables on the feature's selection, which getDisplacement
     * reads.
     */
    public void setup(Appl2Model model, com.zentaria.applapi.ApplMode app, PhysicsFeature feature) {
        createCoordinateVariables(model, app, feature);
    }

    /**
     * Names the coordinates of the moving frame by its type, e.g. Spatial when the spatial frame
     * moves.
     */
    public String getFieldName() {
        String type = getSDimKey().name();
        return Character.toUpperCase(type.charAt(0)) + type.substring(1);
    }


    /**
     * Starts from an empty selection on the geometry and merges in the selection of every active
     * feature with a FreeDeformation field. If there is no such feature, the result is empty.
     */
    private Selection getFreeDeformationSelection(com.zentaria.applapi.ApplMode app) {

        GeomSequence geomSeq = app.getModelApplMode().getGeom();
        Selection unionSel = new SimpleSelection(app.getModel(), geomSeq.tag(), app.getNSDims());

        for (PhysicsFeature feature : app.getModelApplMode().feature()) {
            if (feature.isActive() && com.zentaria.util.methods.ArrayUtil.contains(feature.getApplfeature().getFieldTags(), PhysicsDB.Res.FreeDeformation.name())) {
                unionSel = unionSel.union(feature.selection());
            }
        }

        return unionSel;
    }
}
