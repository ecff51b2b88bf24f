/*
 * Pins the mesh on a selection so that it cannot deform. It adds no equations and no variable
 * nodes. Instead, when frame features are assembled, it creates a shape entry on the moving mesh
 * frame whose coordinate expression is the reference-frame coordinates, so the two frames coincide
 * there. The feature returns itself as its only model contributor. Its overwrite list is read from
 * the frame utility at construction, and getOverwrites returns that list plus one extra API name.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.SelectionUtil;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;
import java.util.Arrays;

public class FixedMesh extends ApplFeatureBase implements ModelContributor
{
    /**
     * Lets a subclass pass its own resource entry. Like the public constructor, it fills
     * overwriteNames, which both overwrite queries read.
     */
    protected FixedMesh(final ResourceDataBase resourceDataBase, final com.zentaria.applapi.ApplMode app) {
        super(resourceDataBase, app);
        this.overwriteNames = app.getFrameUtil().getOverwriteNames(app);
    }
    
    public FixedMesh(final PhysicsApp app) {
        super(PhysicsDB.Res.FixedMesh, app);
        this.overwriteNames = app.getFrameUtil().getOverwriteNames(app);
    }
    
    /**
     * The feature lives on entities of exactly the given dimension; for example, n = 3 yields {3}.
     */
    public int[] getSpaceDims(final ApplContext app, final int n) {
        return new int[] { n };
    }
    
    public ModelContributor[] getContributors(final PhysicsFeature physicsFeature, final ApplContext app) {
        return new ModelContributor[] { this };
    }
    
    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }
    
    /**
     * Copies the shared array into a new list, so the bR name is added without changing
     * overwriteNames. This feature therefore overwrites one name more than the list of features
     * that overwrite it.
     */
    public String[] getOverwrites(final IApplMode applMode, final int n) {
        final ArrayList<String> list = new ArrayList<String>(Arrays.asList(this.overwriteNames));
        list.add(VariableDB.ApiRes.bR.name());
        return list.toArray(new String[0]);
    }
    
    public String[] getOverwrittenBy(final IApplMode applMode, final int n) {
        return this.overwriteNames;
    }
    
    /**
     * Because there is no variable node here, the frame utility's setup is not run on behalf of
     * this feature.
     */
    public VariableContributor[] getPhysicsNodes(final PhysicsFeature physicsFeature, final ApplContext app) {
        return new VariableContributor[0];
    }
    
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }
    
    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[0];
    }
    
    /**
     * Intentionally empty: the feature acts only through the frame feature built below.
     */
    @Override
    public void addEquations(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
    }
    
    @Override
    public void addFrameFeatures(final Appl2Model appl2Model, final PhysicsApp app, final PhysicsFeature physicsFeature) {
        // Neither an empty selection nor the default feature instance creates a shape entry.
        if (physicsFeature.selection().isEmpty() || physicsFeature.isDefault()) {
            return;
        }
        // The moving frame follows the reference coordinates on the selection
        final String[] coord = app.getFrameUtil().getReferenceFrame(app).coord();
        final Frame movingFrame = app.getFrameUtil().getMeshFrame(app);
        // Asking for a unique tag lets several FixedMesh instances coexist on the same moving
        // frame.
        final String tag = movingFrame.sshape().uniquetag("fixed");
        final FrameFeature frameFeature = movingFrame.sshape().create(tag, "moving_expr");
        // Uses the same shape order that the displacement constraints use for their constraint
        // order.
        frameFeature.sorder(app.getFrameUtil().getShapeOrder(appl2Model, app));
        frameFeature.coordexpr(app.getSDimType().makeNSDimVector(coord));
        SelectionUtil.copy(physicsFeature.selection(), frameFeature.selection());
        frameFeature.selection().inherit(true);
        // Records this physics feature as the source of the generated frame feature.
        frameFeature.setDerivedFrom(physicsFeature);
    }
}
