/*
 * Models a rotationally periodic geometry from one sector by coupling pairs of boundaries through
 * rotated linear extrusions. apply collects the source and destination selections of every pair
 * and requires all pairs to share one frame. For each of the nsector-1 other sectors, it then adds
 * one src2dst and one dst2src extrusion, rotated by a multiple of 2π/nsector. addConstraints
 * builds a nif call from getSectorExpressions to constrain each field across those sectors,
 * negating alternate sector terms under antiperiodicity. getSectorNames produces the operator
 * names that all these methods share, so changing its naming scheme affects every one of them.
 */
package com.zentaria.physics.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.PairFeatureBase;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableHelper;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.classes.DoubleValue;
import com.zentaria.util.methods.ArrayUtil;

/**
 * This physics feature uses pairs of boundaries as sector boundaries
 * so that one sector models the full geometry.
 */
public class SectorSymmetry extends PairFeatureBase {


	public SectorSymmetry(ResourceDataBase resDB, ApplApi app) {
		super(resDB, app);
	}


	public SDimType[] getSDimTypes() {
		return new SDimType[] {SDimType.THREED, SDimType.TWOD};
	}


	@Override
	public void apply(Appl2Model model, ApplApi app, PhysicsFeature feature) {

		// Remains null until a pair has been read, which is how the code later tells that there
		// were no pairs.
		FrameType frameName = null;
		Selection srcSelection = null;
		Selection dstSelection = null;
		try {
			// Each pair is made current in turn because the selection and pair getters below read
			// whichever pair is current.
			for (int i = 0; i < getPairTags(feature).length; ++i) {
				setCurrentPair(i);
				Selection srcSel = getSrcSelection(feature);
				Selection dstSel = getDstSelection(feature);
				Pair pair = getPair(feature);
				// Throws if a pair's source and destination frames differ, or if its source frame
				// differs from the frame taken from an earlier pair.
				if ((frameName != null && !frameName.name().equals(pair.srcFrame())) ||
						(!pair.srcFrame().equals(pair.dstFrame()))) {
					throw new MultiphysicsException("Pairs_used_in_sector_symmetry_cannot_have_different_frames");
				}
				frameName = FrameType.valueOf(pair.srcFrame());
				// Source and destination selections accumulate over all pairs, so each extrusion
				// is restricted to the union.
				srcSelection = srcSel.union(srcSelection);
				dstSelection = dstSel.union(dstSelection);
			}
		}
		finally {
			// Resetting to -1 in finally leaves no pair current, even when the frame check throws.
			setCurrentPair(-1);
		}
		// Without pair tags there is nothing to couple, so neither the extrusions nor the
		// inherited apply run.
		if (frameName == null) {
			return;
		}

		// The true pass builds src2dst operators restricted to the source selection; the false
		// pass builds dst2src operators restricted to the destination selection.
		for(boolean prefix : new boolean[]{true, false}) {
			String[] sectorVars = getSectorNames(feature, prefix, false);
			// Example: nsector 4 gives three operator names and n = 4.
			int n = sectorVars.length + 1; // number of separated sectors
			// Compute rotation matrix
			Expression unitMatrix =
					ExprUtil.identity( app.getSDim(frameName), false);
			for (int i = 0; i < sectorVars.length; ++i) {
				// With n = 4, the src2dst angles for i = 0, 1, 2 are -π/2, -π and -3π/2, and the
				// dst2src angles are the same values with the opposite sign.
				double angle = prefix ? -2*Math.PI*(i+1)/n : 2*Math.PI*(i+1)/n;
				Expression axis;
				// A user axis is read when the axis parameter is active; otherwise the (1, 1, 1)
				// diagonal is normalized and used.
				if (feature.isActive(PhysicsDB.Var.axis.name())) {
					axis = new Expression(app.getSDim(frameName), null,
							feature.getParamValue(PhysicsDB.Var.axis.name()).getMatrix(PhysicsDB.Var.axis.size()));
				}
				else {
					axis = new Expression(app.getSDim(frameName), null, new String[] {"1","1","1"});
					ExprUtil.normalize(axis);
				}
				Expression rotMatrix =
						ExprUtil.rotation(unitMatrix, new DoubleValue(angle), axis);
				// Add the coupling of this sector and restrict it to the pair selection
				ApplUtil.assignSelection(prefix ? srcSelection : dstSelection,
						ApplUtil.resolve(app, model.addLinearExtrusion(sectorVars[i],
								frameName,
								rotMatrix.slice(new int[]{}).component(new int[]{0}),
								false, "usetol")).selection());

			}
		}
		// The inherited apply runs only after every sector extrusion has been added.
		super.apply(model, app, feature);
	}



	/**
	 * Returns one value per scoped sector operator. Under antiperiodicity, indices 0, 2, … are
	 * negated: with nsector 4, sectors 1 and 3 get a minus sign and sector 2 does not.
	 */
	Expression[] getSectorExpressions(VariableHelper varHelper, PhysicsFeature feature) {
		String[] sectorVars = getSectorNames(feature, true, true);
		Expression[] vals = new Expression[sectorVars.length];
		for (int i = 0; i < sectorVars.length; ++i) {
			if (i % 2 == 0 && feature.getString(PhysicsDB.Res.PeriodicType.name()).equals(PhysicsDB.Res.AntiPeriodicity.name())) {
				vals[i] = varHelper.negatedValue(varHelper.applyOperator(sectorVars[i]));
			}
			else {
				vals[i] = varHelper.value(varHelper.applyOperator(sectorVars[i]));
			}
		}
		return vals;
	}

	@Override
	protected void addConstraints(Appl2Model model, ApplApi app, PhysicsFeature feature) {
		String[] fieldNames = getFieldNames(app.getModelApplMode());
		try {
			for (int i = 0; i < fieldNames.length; ++i) {
				// Each field is made current in turn so that getFieldHelper returns that field's
				// helper.
				setCurrentField(i);
				VariableHelper varHelper = getFieldHelper(feature);
				// Skips fields that have no helper, and vector fields whose first component is
				// empty.
				if (varHelper != null &&
						(! varHelper.isVector() || ! varHelper.getComponent(new int[]{0}).isEmpty())) {
					Expression[] shapes =
							getSectorExpressions(varHelper, feature);
					String[] shapevars = getSectorNames(feature, true, true);
					// nif takes name/value pairs and then a fallback: with two sector names s1 and
					// s2 the array is [s1, v1, s2, v2, pairValue], length 2·2+1 = 5, where
					// pairValue is the field read through getPairVariable(feature, true).
					Expression[] params = new Expression[2*shapevars.length+1];
					for (int j = 0; j < shapevars.length; ++j) {
						params[2*j] = new Expression(shapevars[j]);
						params[2*j+1] = shapes[j];
					}
					params[params.length-1] = varHelper.value(
							varHelper.applyOperator(getPairVariable(feature, true)));
					Expression nonif = ExprUtil.call("nif", params);
					VariableInfo info = VariableInfo.constraint(varHelper.getVariable(), feature).src2dst(true);
					model.addConstraint(nonif, nonif.getText(), feature.selection(), info);
				}
			}
		}
		finally {
			// Resetting to -1 in finally leaves no field current, even if a constraint step
			// throws.
			setCurrentField(-1);
		}
	}

	@Override
	public Expression getSectorSelection(PhysicsFeature feature, boolean prefix, boolean negate) {
		// Begins from the inherited expression in its negate=true form. Each full sector name and
		// its pair condition are then ORed in. The result is returned as is when negate is true
		// and wrapped in "!" when it is false.
		Expression not = super.getSectorSelection(feature, prefix, true);
		StringBuffer buffer = new StringBuffer();
		for (String use : getSectorNames(feature, prefix, true)) {
			if (buffer.length() > 0) {
				buffer.append("||");
			}
			buffer.append(use);
			appendPairCondition(use, buffer, feature);
		}
		if (buffer.length() > 0) {
			not = not.binaryOp("||", new Expression(buffer.toString()));
		}
		return negate ? not : not.unaryOp("!");
	}

	@Override
	protected SettingsHandler[] getSettingsHandlers() {
		SettingsHandler[] fromSuper = super.getSettingsHandlers();
		SettingsHandler[] setups = {new SectorSymmetryDefaults()};
		// SectorSymmetryDefaults comes before the inherited handlers in the returned array.
		return (SettingsHandler[]) ArrayUtil.concat(new SettingsHandler[][]{setups, fromSuper});

	}


	protected String[] getSectorNames(PhysicsFeature feature, boolean prefix, boolean full) {
		try {
			// nsector must lie between 2 and 50; a NumberFormatException while reading it is
			// rethrown as a MultiphysicsException.
			int n = feature.getParamValue(PhysicsDB.Var.nsector.name()).getInt();
			if ( n < 2 || n > 50) {
				throw new MultiphysicsException("Number_of_sectors_must_larger_than_one_or_less_than_x#50");
			}
			// Since n is at least 2 past the range check, the n > 0 guard always holds and the
			// array gets n-1 slots.
			String[] sectorVars = new String[n > 0 ? n - 1 : 0];
			// full prefixes the feature scope, which getSectorExpressions, addConstraints and
			// getSectorSelection ask for, while apply uses unscoped names; with tag t1 and n = 3,
			// prefix true gives src2dst_t1_1 and src2dst_t1_2.
			String scope = full ? feature.scopeDot() : "";
			for (int i = 0; i < n-1; ++i) {
				if (prefix) {
					sectorVars[i] = scope + "src2dst_" + feature.tag() + "_" + (i+1);
				}
				else {
					sectorVars[i] = scope + "dst2src_" + feature.tag() + "_" + (i+1);
				}
			}
			return sectorVars;
		}
		catch (NumberFormatException e) {
			throw new MultiphysicsException("Number_of_sectors_must_be_an_integer");
		}
	}


	/**
	 * Handles default values and creation of settings.
	 *
	 */
	public static class SectorSymmetryDefaults implements SettingsHandler {


		@Override
		public void onCreate(FeatureSettings settings, ApplApi app) {
			// Nothing.
		}


		@Override
		public void setDefaults(FeatureSettings settings, ApplApi app) {
			// Defaults are two sectors with continuity, and the axis defaults to (0, 0, 1) only in
			// three space dimensions.
			settings.setDefault(PhysicsDB.Var.nsector.name(), "2");
			settings.setDefault(PhysicsDB.Res.PeriodicType.name(), PhysicsDB.Res.Continuity.name());
			if (app.getNSDims() == 3) {
				settings.setDefaultArray(PhysicsDB.Var.axis.name(), new String[] {"0", "0", "1"});
			}
		}


		@Override
		public void createSettingsPage(FeatureSettings settings, ApplApi app) {
			// The axis appears on the page only in three space dimensions, matching setDefaults
			// and defineParameters.
			if (app.getNSDims() == 3) {
				settings.addSection("Sector_settings",
						new String[] {PhysicsDB.Var.nsector.name(), PhysicsDB.Res.PeriodicType.name(), PhysicsDB.Var.axis.name()}).commit();
			}
			else {
				settings.addSection("Sector_settings", new String[] {PhysicsDB.Var.nsector.name(), PhysicsDB.Res.PeriodicType.name()}).commit();
			}
		}

		@Override
		public void defineParameters(FeatureSettings settings,
				ApplApi app) {
			settings.addParameter(PhysicsDB.Var.nsector);
			settings.addNamedParameter(PhysicsDB.Res.PeriodicType.name(), PhysicsDB.Res.PeriodicType.descr());
			if (app.getNSDims() == 3) {
				settings.addParameter(PhysicsDB.Var.axis);
			}

		}

		@Override
		public void defineOptions(FeatureSettings settings, ApplApi app) {
			// The first row holds option names and the second the matching descriptions, in the
			// same order.
			settings.setOptions(PhysicsDB.Res.PeriodicType.name(), new String[][] {
					{PhysicsDB.Res.Continuity.name(), PhysicsDB.Res.AntiPeriodicity.name()},
					{PhysicsDB.Res.Continuity.descr(), PhysicsDB.Res.AntiPeriodicity.descr()}
			});
		}

	}



}
