package com.zentaria.physics.deformation;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.MatrixSize;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.VarExpr;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Adds the relative element volume, its minimum and maximum over the interface selection, and the
 * minimum mesh quality.
 */
public class RelativeVolumeVariables implements VariableContributor
{
	/**********************************************************************
	 * Define the relative volume and minimum quality variables.
	 */
	public void addVariables(Appl2Model mod2, PhysicsApp app,
			PhysicsFeature feature)
	{
		LocalSelection selection = app.getModelApplMode().selection();
		
		Frame frame = app.getFrameUtil().getMeshFrame(app);
		String[] coords = frame.coord();
		
		int nSFields = app.getSDimMax();

		// A square matrix with one row per frame coordinate and one column per local element
		// coordinate. In 2D with coordinates x, y, entry [0][1] is "d(x,root.xi2)".
		String[][] gradE = new String[nSFields][nSFields];
		
		/*
		 *  Derivatives of the frame coordinates with respect to the
		 *  local element coordinates.
		 */
		
		int[] inPlaneInd = app.getSDimType().getInPlaneInd();

		for (int i = 0; i < nSFields; i++)
		{
			for (int j = 0; j < nSFields; j++)
			{
				gradE[i][j] = "d" + "(" + coords[ inPlaneInd[i] ] + ","
						+ "root.xi" + (j + 1) + ")";
			}
		}
		
		/*
		 *  Make a variable for the Jacobian matrix.
		 */
		
		VarExpr dxdxi = new VarExpr(new MatrixSize(nSFields), null, gradE).determinant();
		
		// The determinant of dx/dxi divided by the volume factor of the frame from getDeformedGeometryFrame(mod2,
		// app). This frame can differ from the spatial frame that supplies the coordinates.
		VarExpr relvol = mod2.addDomainVariable(
				PhysicsDB.Var.relVol,
				dxdxi.divide(
				"root.dvol" + 
					app.getFrameUtil().getDeformedGeometryFrame(mod2, app)
						.varNameSuffix()),
				selection,
				mod2.varSettings());
		
		
		/*
		 * Now make a variable for the min value.
		 * 
		 * Restrict the operator to the physics selection.
		 */
		SelectionUtil.assign(selection,
			ApplUtil.register(app,
				mod2.addMinOperator(
					PhysicsDB.Res.minOp.name(),
					new String[]{PhysicsDB.Res.minOp.name()}))
				.selection());
		
		/*
		 * Operator name with the component prefix, without the leading "root.".
		 */
		String minOperator = (mod2.componentPrefix()+
			PhysicsDB.Res.minOp.name())
				.substring("root.".length());
		
		/*
		 * Now make a variable for the Maxvalue.
		 */
		
		/*
		 * Restrict the operator to the physics selection.
		 */
		SelectionUtil.assign(selection,
			ApplUtil.register(app,
				mod2.addMaxOperator(
					PhysicsDB.Res.maxOp.name(),
					new String[]{PhysicsDB.Res.maxOp.name()}))
				.selection());
		
		// Cutting off "root." assumes componentPrefix() starts with it. A prefix shorter than five
		// characters would throw.
		String maxOperator = (mod2.componentPrefix()+
			PhysicsDB.Res.maxOp.name())
				.substring("root.".length());
		
		// Both operators must be registered above, with their selections, before these global
		// variables refer to them.
		mod2.addGlobalVariable( 
			PhysicsDB.Var.relVolMin,
			relvol.applyOperator(minOperator),
			mod2.varSettings());
		
		mod2.addGlobalVariable( 
			PhysicsDB.Var.relVolMax,
			relvol.applyOperator(maxOperator),
			mod2.varSettings());
		
		// The quality variable carries the spatial frame suffix, and the min operator covers only
		// the interface selection.
		String qualName = "root.qual" + 
			frame.varNameSuffix();
		VarExpr qual = new VarExpr(qualName);
		VarExpr minqual = qual.applyOperator(minOperator);
		
		mod2.addGlobalVariable(
			PhysicsDB.Var.minqual, 
			minqual,
			mod2.varSettings());
	}

}
