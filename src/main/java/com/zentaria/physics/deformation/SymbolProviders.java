/*
 * Declares the settings of a prescribed displacement: a boolean vector choosing which in-plane
 * components are prescribed, a displacement vector whose components get coordinate-based symbols,
 * and an advanced boolean flag. The defaults switch every component on and the flag off. The
 * displacement setting is tied to useDx through the value "1".
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.util.SymbolProviderBase;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ApplSymbol;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.VectorBooleanSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PhysicsDB;

public class SymbolProviders implements FeatureSetting {
	public void defineParameters(SettingsResolver builder, ApplContext app) {
		// The boolean vector has one entry per in-plane coordinate of the mesh frame, while the
		// displacement vector below has getNSDims components.
		String[] coords = app.getFrameUtil().getMeshFrame(app).inPlaneCoord();
		ParamSpec bc = new VectorBooleanSpec(
			coords.length,
			PhysicsDB.Res.PrescribedXDisplacement.descr());
		bc.annotate().vector().components(
			app.getSDimType().getInPlaneInd() );
		builder.addParam(
				PhysicsDB.Res.useDx.name(), 
				bc);
		VectorSpec vecSpec = new VectorSpec(
				app.getNSDims(),
				PhysicsDB.Var.dx.descr());
		
		vecSpec.setSymbolProvider(
				new VelocitySymbolProvider(
				PhysicsDB.Var.dx));
		vecSpec.setPhysicalIdentifier(
				PhysicalQuantityID.DISPLACEMENT);
		builder.addParam(PhysicsDB.Var.dx.name(), vecSpec);
		BooleanSpec advanced = new BooleanSpec(
				VariableDB.ApiRes.ak.descr());
		builder.addParam(VariableDB.ApiRes.ak.name(), advanced);
	}
	
	public static class VelocitySymbolProvider extends
		SymbolProviderBase {
		private final VariableDataBase variable;
		
		public VelocitySymbolProvider(VariableDataBase variable) {
			this.variable = variable;
		}
		
		public ApplSymbol getSymbol(
				ParameterContainer feature, int index) {
			PhysicsApp app = (PhysicsApp)(
					(PhysicsFeature)feature)
						.getApplmode().getApp();
			// The index counts in-plane components, so it is mapped through getInPlaneInd to a
			// full coordinate index; with in-plane indices {0, 2}, index 1 picks the third
			// coordinate name.
			int idx = app.getSDimType().getInPlaneInd()[index];
			// The coordinate name becomes a subscript of the variable symbol: symbol u with name Y
			// gives u_{Y}.
			return new ApplSymbol(variable.symbol() + 
					"_{" + 
					getCoordNames(feature, app)[idx] +
					"}");
		}
	}
	
	public void setValidValues(SettingsResolver builder, ApplContext app) { }

	public void setDefaults(SettingsResolver builder, ApplContext app)
	{
		// One single-column row per space dimension, each set to "1", so every component starts
		// prescribed.
		String[][] bc = new String[app.getNSDims()][1];
		for (int i = 0; i < app .getNSDims(); i++)
			bc[i][0] = "1";
		
		builder.setDefaultMatrix(
				PhysicsDB.Res.useDx.name(), bc);
		builder.setDefault(VariableDB.ApiRes.ak.name(), "0");
	}

	public void updateParameters(SettingsResolver builder, ApplContext app) { }

	public void setDependencies(SettingsResolver builder, ApplContext app)
	{
		builder.addDependency(PhysicsDB.Var.dx.name(),
				PhysicsDB.Res.useDx.name(),
				new String[] {"1"}, true);
	}
}
