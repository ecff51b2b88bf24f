/*
 * Provides a prescribed mesh deformation feature: the user enters a displacement vector, and the
 * mesh frame follows the reference coordinates plus that displacement. defineParameters declares
 * the vector setting with one symbol per mesh-frame coordinate. addVariables publishes the entered
 * values as the dx variable on the feature's selection. addFrameFeatures builds a moving-frame
 * shape expression from the reference coordinates and the dx names on the same selection. The
 * instance acts as its own model contributor, feature setting and physics node.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.SelectionCopier;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

public class PrescribedDeformation extends FixedMesh implements FeatureSetting, VariableContributor {

    // ----------------------------------------------------------------------
    // Constructors
    // ----------------------------------------------------------------------

    public PrescribedDeformation(com.zentaria.applapi.ApplMode app) throws FlException {
        super(PhysicsDB.Res.PrescribedDeformation, app);
    }

    public PrescribedDeformation(ResourceDataBase db, com.zentaria.applapi.ApplMode app) throws FlException {
        super(db, app);
    }

    /**
     * Each hook returns this single instance, so the same object both defines the settings and
     * contributes the variables and frame features.
     */
    @Override
    public ModelContributor[] getContributors(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext app) {
        return new ModelContributor[] { this };
    }

    @Override
    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[] { this };
    }

    @Override
    public VariableContributor[] getPhysicsNodes(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext app) {
        return new VariableContributor[] { this };
    }

    /**
     * Contributes no equations; the mesh motion comes only from the frame expression built in
     * addFrameFeatures.
     */
    @Override
    public void addEquations(Appl2Model model, com.zentaria.applapi.PhysicsApp app, PhysicsFeature physicsFeature) {
    }

    @Override
    public void addFrameFeatures(Appl2Model model, com.zentaria.applapi.PhysicsApp app, PhysicsFeature feature) {

        // add moving frame expression: reference coordinate + displacement
        String[] coords = app.getFrameUtil().getReferenceFrame(app).inPlaneCoord();
        // Uses the names of the dx variable in the frame utility's dimension, the variable that
        // addVariables defines.
        String[] displace = model.getVariable(PhysicsDB.Var.dx, app.getSDim(app.getFrameUtil().getSDimKey())).names();

        // expand to the number of space dimensions
        displace = app.getSDimType().makeNSDimVector(displace);

        // The displacement vector was expanded to this count so that displace[i] pairs with
        // coords[i].
        int sDim = app.getNSDims();

        String[] mX = new String[sDim];
        for (int i = 0; i < sDim; i++) {
            // For example, coords {X,Y} and displace {dx,dy} give "X+(dx)" and "Y+(dy)"; the
            // parentheses keep a compound displacement such as a-b whole.
            mX[i] = coords[i] + "+(" + displace[i] + ")";
        }
        Frame movingFrame = app.getFrameUtil().getMeshFrame(app);
        // A unique tag lets several prescribed deformation features add their own expressions to
        // the same frame.
        String tag = movingFrame.sshape().uniquetag("expr");
        FrameFeature expr = movingFrame.sshape().create(tag, "moving_expr");
        expr.sorder(app.getFrameUtil().getShapeOrder(model, app));
        expr.coordexpr(mX);
        SelectionCopier.copy(feature.selection(), expr.selection());
        expr.selection().inherit(true);
        // Ties the generated frame feature back to this physics feature.
        expr.setDerivedFrom(feature);
    }

    public void defineParameters(com.zentaria.applapi.SettingsResolver specs, com.zentaria.applapi.ApplContext app) {
        // prebuild a vector spec
        VectorSpec dxSpec = new VectorSpec(app.getNSDims(), PhysicsDB.Var.dx.descr());
        // set vector spec nsdim direction names
        String[] coords = app.getFrameUtil().getMeshFrame(app).inPlaneCoord();
        String[] varNames = new String[coords.length];
        for (int i = 0; i < coords.length; i++) {
            // For in-plane coordinates {x,y} the vector symbols become {dx,dy}.
            varNames[i] = "d" + coords[i];
        }
        dxSpec.setSymbol(varNames);
        dxSpec.setPhysicalIdentifier(PhysicalQuantityID.DISPLACEMENT);
        // add to specs
        specs.add(PhysicsDB.Var.dx.name(), dxSpec);
    }

    /**
     * These setting hooks need no work, since the whole spec is built in defineParameters.
     */
    public void setValidValues(com.zentaria.applapi.SettingsResolver specs, com.zentaria.applapi.ApplContext app) {}

    public void setDefaults(com.zentaria.applapi.SettingsResolver specs, com.zentaria.applapi.ApplContext app) {}

    public void updateParameters(com.zentaria.applapi.SettingsResolver specs, com.zentaria.applapi.ApplContext app) {}

    public void setDependencies(com.zentaria.applapi.SettingsResolver specs, com.zentaria.applapi.ApplContext app) {}

    public void addVariables(Appl2Model model, com.zentaria.applapi.PhysicsApp app, PhysicsFeature feature) {
        ParamSpec displacementSpec = feature.getSpec(PhysicsDB.Var.dx.name());
        String[] values = feature.getParamValue(PhysicsDB.Var.dx.name()).getStringArray(displacementSpec);
        // Prescribed displacements always exist in 3D space, no matter the actual dimension.
        values = app.getSDimType().make3Vector(values);
        com.zentaria.applapi.variables.VectorVariable source = new com.zentaria.applapi.variables.VectorVariable(app.getSDim(app.getFrameUtil().getSDimKey()),
                null, values);
        // Defines dx on the selection at its own dimension and every lower one; a domain feature
        // with edim 3 defines it at 3, 2, 1 and 0, so boundaries, edges and points also see it.
        for (int edim = feature.getEdim(); edim >= 0; --edim) {
            model.addVariable(PhysicsDB.Var.dx, source,
                    com.zentaria.applapi.util.SelectionDimensions.atDimension(feature.selection(), edim), model.newVariableInfo());
        }

    }

}
