package com.zentaria.physics.features;

import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.CoordsysHook;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.classes.IntSet;
import com.zentaria.util.methods.ArrayUtil;

/**
 * This base class suits features that depend on the background field feature.
 * For instance the PML (Perfectly Matched Layers) physics node.
 * 
 * 
 *
 */
public abstract class AbstractLayeredFeature extends AbstractPmlFeature {
	
	private VariableDataBase variables;



	public AbstractLayeredFeature(VariableDataBase variables, ApplApi app,
			ApplFeatureBase[] ais) {
		super(app, ais);
		this.variables = variables;
	}

	@Override
	public CoordsysHook[] getCoordsysHooks(
			PhysicsFeature feature, ApplApi app) {
		// Uses this class's own variables field, which is separate from the PML base's variables
		// of the same name.
		if (app.getModelApplProp(PhysicsDB.Res.BackgroundField.name()).isActive(variables.name()))
		return (CoordsysHook[]) ArrayUtil.concat(new CoordsysHook[][] {
				super.getCoordsysHooks(feature, app),
				{createBackgroundItem()}
		});
		else
			return super.getCoordsysHooks(feature, app);
	}
	
	
	
	@Override
	public Maker[] getMakers(PhysicsFeature feature,
			ApplApi app) {
		if (app.getModelApplProp(PhysicsDB.Res.BackgroundField.name()).isActive(variables.name()))
		return (Maker[]) ArrayUtil.concat(new Maker[][] {
				super.getMakers(feature, app),
				{createBackgroundItem()}
		});
		else
			return super.getMakers(feature, app);
	}
	
	
	
	/**
	 * @return The maker/hook that intersects the perfectly matched layers with the surroundings 
	 */
	protected abstract SelectionSplitter createBackgroundItem();
	


	


	/**
	 * This base class handles the selection partitioning between the different directions in the PMLs.
	 * 
	 *
	 */
	public static abstract class SelectionSplitter implements CoordsysHook, Maker {
		
		/**
		 * Splits the boundaries between the feature selection and the rest of the
		 * physics selection in two: those whose up side lies outside the feature
		 * and those whose up side lies inside it.
		 * 
		 * @param app the API of the current model.
		 */
		protected Selection[] splitSelections(ApplApi app, PhysicsFeature feature) {
			// Works on boundaries one dimension below the feature's entity dimension.
			int edim = feature.getEdim();
			Selection rest = app.getModelApplMode().selection().difference(feature.selection());

			Selection src = SelectionUtil.copy(feature.selection());
			// Each selection is expanded to its exterior boundaries; their intersection is the
			// interface between the feature and the rest of the physics.
			src.geom(rest.geom(), edim, edim-1, new String[]{"exterior"}).set(feature.selection().entities(edim));
			Selection dst = SelectionUtil.copy(rest);
			dst.geom(rest.geom(), edim, edim-1, new String[]{"exterior"}).set(rest.entities(edim));
			int[][] adjacency = app.getModelApplMode().getGeom().getUpDown();
			int[] bnd = dst.intersection(src).entities(edim-1);
			Selection up = SelectionUtil.copy(dst);
			Selection down = SelectionUtil.copy(dst);
			up.set(new int[0]);
			down.set(new int[0]);
			IntSet featureDomains = new IntSet(feature.selection().entities(edim));
			for (int elem : bnd) {
				// adjacency[0] is indexed by boundary number minus one, since the numbering starts
				// at 1. When the up-side domain lies in the feature, the boundary goes to the down
				// set.
				if (featureDomains.contains(adjacency[0][elem-1])) {
					down.add(new int[]{elem});
				}
				else {
					up.add(new int[]{elem});
				}
			}
			// Index 0 holds the up set and index 1 the down set.
			Selection[] dirs = new Selection[2];
			dirs[0] = up;
			dirs[1] = down;
			return dirs;
		}
	}



}
