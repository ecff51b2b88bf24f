/*
 * Defines a variable group that names the material coordinates as mesh coordinates prefixed with
 * m. It acts only when the reference frame is the geometry frame and the mesh frame is the
 * material frame. The reference coordinates must be exactly the upper-case defaults prefixed with
 * g, and the geometry must have no deformed configurations. None of the new names may be taken.
 * Any failed check returns before anything is created.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.IDeformedMeshUtil;
import com.zentaria.model.internal.Expr;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.DeformedConfigUtil;
import com.zentaria.util.methods.StringArrayUtil;

public class MeshCoordinateVariables implements VariableContributor {
	/**********************************************************************
	 * Define mesh coordinate variables from the material coordinates.
	 */
	public void addVariables(Appl2Model mod2, PhysicsApp app,
			PhysicsFeature feature) {
				
		/*
		 * Only when the material frame is the geometry frame and
		 * the spatial frame is the material frame.
		 */
		IDeformedMeshUtil frameUtil = app.getFrameUtil();
		if (frameUtil.getReferenceFrame(app).isGeometryFrame() && 
			frameUtil.getMeshFrame(app).isMaterialFrame())
		{
			String[] coords = frameUtil.getReferenceFrame(app).coord();
		

			// For default names x, y, z, the coordinates must be gX, gY, gZ in that order; any
			// renamed coordinates skip the variables.
			if (!java.util.Arrays.equals(
				coords,
				StringArrayUtil.concatEach(
					"g",
					StringArrayUtil.toUpperCase(
						app.getSDimType().getDefaultCoordNames()))))
			{
				return;
			}
				
			GeomSequence geom = app.getModelApplMode().getGeom();
			
			// Nothing to do if the geometry has deformed configurations.
			if( DeformedConfigUtil.getDeformedConfigs( geom ).size() > 0 )
				return;
	
			String[] meshVars = StringArrayUtil.concatEach(
					"m",
					StringArrayUtil.toUpperCase(
						app.getSDimType().getDefaultCoordNames()));
			
			/*
			 * Stop if any of the mesh coordinate names is already taken.
			 */
			for (String var : meshVars)
			{
				// uniqueName returns a different name when the given one is in use, so a single
				// clash stops before any variable exists.
				if (!var.equals(ApplUtil.uniqueName(app, var, true)))
				{
					return;
				}
			}
			
			StringArrayUtil.addPrefix("root." , meshVars);
			
			Model model = app.getModel();
			String tag = model.variable().uniquetag("xm");
			
			Expr expr = model.variable().create(tag,geom.tag());
			expr.setDerivedFrom(app.getModelApplMode());
		
			ApplUtil.copySelection(app.getModelApplMode().selection(),
					expr.selection());
			
			for( String coord : frameUtil.getReferenceFrame(app).inPlaneCoord() )
			{
				// Each in-plane coordinate is assigned to the mesh name at its own index in
				// coords, so gY at index 1 pairs with meshVars[1].
				expr.set(meshVars[StringArrayUtil.indexOf(
					coords, coord)],
					"root" + "." + coord);
			}
		}
	}
}
