package com.zentaria.physics.deformation;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.events.MultiphysicsEvent;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.methods.StringArrayUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps the material and spatial frames of the geometry split while this moving-mesh interface is
 * active, and joins them again when no physics interface uses the spatial frame.
 */
public class MaterialFrameFeature extends DeformedMeshUtilBase
{
	/**
	 * A shared frame is split. Its old coordinate names go to a new spatial frame, and the
	 * material frame gets new names. When the frames are already split, the spatial frame is
	 * rebuilt only if the stored material names differ from the current ones.
	 */
	public void setupFrames(PhysicsApp app, MultiphysicsEvent event)
	{
		Frame materialFrame = app.getModelApplMode().getGeom() .getMaterialFrame();
		
		// See if the material frame is also the spatial frame.
		if (app.getModelApplMode().getGeom() .getSpatialFrame().tag(). equals(materialFrame.tag()))
		{
			// Separate the frames: the current coordinates become the spatial coordinates.
			String[] spatialCoords = materialFrame.coord();
			
			String[] mCoords;

			// Use the stored frame settings if present, otherwise default names.
			if (StringArrayUtil.contains(app.getModelApplMode().prop()
					.tags(), PhysicsDB.Res.FrameSettings.name()))
			{
				mCoords = app.getModelApplProp(PhysicsDB.Res.FrameSettings.name())
					.getStringArray(PhysicsDB.Res.materialFrameCoordinates.name());
			}
			else
			{
				mCoords = this.getFreeDeformationSelection(app);
			}
			
			// The rename comes after spatialCoords has been read, so the new spatial frame keeps
			// the names the shared frame had.
			materialFrame.coord(mCoords);

			//Create a new spatial frame.
			Frame spatialFrame = this.setupFrame(app, spatialCoords, FrameType.spatial, true);
			
			//Create one moving frame feature in this frame.
			String spatialFeatureTag = spatialFrame.sshape(). uniquetag("fixed");
			FrameFeature spatialFeature = spatialFrame.sshape().create( spatialFeatureTag, "moving_expr" );
			// The spatial shape order follows the material frame.
			spatialFeature.sorder(materialFrame.sorder());
			// The spatial coordinate expressions are the material coordinate names, so the two
			// frames coincide until the mesh moves.
			spatialFeature.coordexpr(app.getSDimType().makeNSDimVector(mCoords));
			spatialFeature.selection().geom(app.getModelApplMode().geom());
			
		}
		
		// The frames are already separate: apply the stored material
		// coordinates if they differ from the current ones.
		else if (StringArrayUtil.contains(app.getModelApplMode()
				.prop().tags(), PhysicsDB.Res.FrameSettings.name()))
		{
			String[] mCoords = app.getModelApplProp(PhysicsDB.Res.FrameSettings.name())
				.getStringArray(PhysicsDB.Res.materialFrameCoordinates.name());
			
			// This is an element-wise comparison. Equal names leave both frames and the moving
			// feature untouched.
			if (!java.util.Arrays.equals(materialFrame.coord(), mCoords))
			{
				// Rename the material frame coordinates.
				this.setupFrame(app, mCoords, FrameType.material, false);
	
				// Rebuild the moving feature of the spatial frame.
				Frame spatialFrame = app.getModelApplMode().getGeom() .getSpatialFrame();
				// Clearing first leaves exactly one moving feature in the spatial frame.
				spatialFrame.sshape().clear();
				String spatialFeatureTag = spatialFrame.sshape() .uniquetag("fixed");
				FrameFeature spatialFeature = spatialFrame.sshape().create( spatialFeatureTag, "moving_expr" );
				spatialFeature.sorder(materialFrame.sorder());
				spatialFeature.coordexpr(app.getSDimType().makeNSDimVector(mCoords));
				spatialFeature.selection().geom(app.getModelApplMode().geom());
			}
		}
		
		// Only the first spatial shape feature has its order synced. An empty shape list is
		// skipped.
		Iterator<FrameFeature> iter = app.getModelApplMode() .getGeom().getSpatialFrame().sshape().iterator();
		if (iter.hasNext()) {
			FrameFeature spatialFeature = iter.next();
			spatialFeature.sorder(materialFrame.sorder());
		}
		
		/*
		 *  Always place the physics interface in the spatial frame 
		 */
		
		app.getModelApplMode().getGeom() .getSpatialFrame().getPhysics() .add(app.getModelApplMode());
	}
	
	/**
	 * When the last physics interface leaves a separate spatial frame, the material frame takes
	 * over its coordinates and spatial role, and the spatial frame is removed.
	 */
	public void detachPhysics(PhysicsApp app)
	{
		// Remove this physics interface from the spatial frame.
		Frame spatialFrame = app.getModelApplMode().getGeom()
			.getSpatialFrame();
		spatialFrame.getPhysics() .remove(app.getModelApplMode() );
		
		// Remove the spatial frame when no physics interface uses it
		// and it is separate from the material frame.
		if (spatialFrame.getPhysics().isEmpty())
		{
			Frame materialFrame = app.getModelApplMode().getGeom()
				.getMaterialFrame();
			// With one shared frame there is nothing to join.
			if (!materialFrame.tag().equals(spatialFrame.tag()))
			{
				// Collect the physics interfaces to update afterwards.
				List<Physics> physicsList = getPhysicsInGeometry(app);

				// The finally block removes the spatial frame even if the coordinate copy or the
				// role change throws.
				try
				{
					// Copy coordinates.
					materialFrame.coord(spatialFrame.coord());
					
					// Just make this frame be the spatial frame too.
					materialFrame.spatialFrame();
				}
				finally
				{
					app.getModel() .frame().remove(
							spatialFrame.tag());
				}
				
				IVariableData data = app.getModel().physics ().getVarData();
				
				// Update defaults and variables of the collected physics interfaces.
				for (Physics physics : physicsList)
				{
					physics.getApp().updateDefaultsAndValidValues();
					data.updateVariables(physics,
						new boolean[]
							{ false, true, false, true });
				}
			}
		} 	
	}
	
	/**********************************************************************
	 * Return the mode name.
	 */
	public String getModeName()
	{
		return "ale";
	}
	
	/**
	 * Always declares three components, matching the three names from getFreeDeformationSelection.
	 */
	public void declareCoordinateVector(SettingsResolver builder, ApplContext app)
	{
		builder.addParam(
				PhysicsDB.Res.materialFrameCoordinates.name(),
				new VectorSpec(3, PhysicsDB.Res.materialFrameCoordinates.descr())
				)
			.annotate().vector().allComponents();
	}
	
	public void declareCoordinateSettings(SettingsResolver builder, ApplContext app)
	{
		/*
		 *  Group the material frame coordinates under the frame settings.
		 */
		builder.addGroup(PhysicsDB.Res.FrameSettings.name()+"_coords",
				new String[]{PhysicsDB.Res.materialFrameCoordinates.name()})
			.setColumns(3)
			.setLabel(PhysicsDB.Res.materialFrameCoordinates.descr()+":");
	}
	
	public void defineDefaultCoordinates(SettingsResolver builder, ApplContext app)
	{
		builder.setDefaultVector(
				PhysicsDB.Res.materialFrameCoordinates.name(),
				getFreeDeformationSelection(app));
	}
	
	/**
	 * Always returns three names: the upper-cased default names with one shared numeric suffix. If
	 * the defaults are x, y, z and "Y" is taken, the next try is X1, Y1, Z1. Any clash restarts
	 * all three with the next suffix, and there is no upper bound on it.
	 */
	public static String[] getFreeDeformationSelection(ApplContext app)
	{
		// Use the upper-case default coordinate names, adding an increasing
		// numeric suffix until none of the names is taken.
		String[] defaultNames = app.getSDimType().getDefaultCoordNames();
		
		// The size is fixed at 3 whatever the dimension, so getDefaultCoordNames must return at
		// least three names.
		String[] coordNames= new String[3];
		int k = 0;
		boolean repeat = true;
		while (repeat)
		{
			repeat = false;
			for (int j = 0; j < 3; j++)
			{
				// A fixed locale keeps upper-casing independent of the default locale, for example
				// Turkish dotted and dotless i.
				String base = defaultNames[j].toUpperCase(java.util.Locale.ENGLISH);
				String frameAppendix = (k==0) ? "" : ""+k;
				coordNames[j] = base + frameAppendix;
				
				// This parameter name is taken. Select another.
				if (!coordNames[j].equals(ApplUtil.uniqueName(app, coordNames[j], false)))
				{
					k++;
					repeat = true;
					break;
				}
			}
		}
		
		return coordNames;
	}
	
	/**********************************************************************
	 * Return the spatial frame of the geometry.
	 */
	public Frame getMeshFrame(ApplContext app)
	{
		return app.getModelApplMode().getGeom() .getSpatialFrame();
	}
	
	/**********************************************************************
	 * Return the material frame of the geometry.
	 */
	public Frame getReferenceFrame(ApplContext app)
	{
		return app.getModelApplMode().getGeom() .getMaterialFrame();
	}
	
	public FrameType getSDimKey()
	{
		return FrameType.spatial;
	}
	
	@Override
	public AnalysisID[] getAnalysisIds()
	{	
		return new AnalysisID[] {
				ComAnalysisID.Stationary, 
				ComAnalysisID.Transient, 
				ComAnalysisID.Frequency,
				ComAnalysisID.Eigenvalue };
	}
	
	public String getVariableDescription() {
		return VariableDB.ApiRes.T.descr();
	}
	
	@Override
	public boolean supportsMoving()
	{
		return true;
	}
}
