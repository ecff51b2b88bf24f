/*
 * Configures buckling-related analysis operations. The linear buckling ID gets eigenvalue
 * properties and an eigenvalue solver, and every other ID gets a stationary solver. The
 * viscoelastic transient initialization ID takes Stationary validity when the base check rejects
 * it.
 */
package com.zentaria.physics.util;

import com.zentaria.core.analysis.BaseAnalysisOperation;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.analysis.SolverType;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.operations.OperationManager;
import com.zentaria.model.operations.OperationType;
import com.zentaria.nativeutil.properties.IntProperty;
import com.zentaria.nativeutil.properties.MinConstraint;
import com.zentaria.nativeutil.properties.Property;
import com.zentaria.nativeutil.properties.StringProperty;

import java.util.Locale;

public class SolidBucklingAnalysis extends BaseAnalysisOperation {

	public SolidBucklingAnalysis(AnalysisID id) {
		super(id);
	}

	@Override
	public void initialize(PropFeature anal) { 
		super.initialize(anal);
		// Only linear buckling registers properties; other IDs keep just what the base class
		// registers.
		if (getID().equals(SolidAnalysisOperationProvider.SolidAnalysisID.LinearBuckling.id())) {
		    // At least one buckling mode is requested, one by default.
		    IntProperty neigs = new IntProperty( 
					"neigs","Desired_number_of_buckling_modes",1, new MinConstraint(1) );
	        getPropSet().registerProp( neigs );
		    Property transform = new StringProperty("transform",
		    		"Transform",PhysicsDB.Var.LFcrit.descr().toLowerCase(Locale.ENGLISH));
		    // The transform is fixed to the lowercased LFcrit description and annotated as hidden.
		    transform.annotate().hide();
	        getPropSet().registerProp( transform );
		}
	}

	public SolverType getSolverType() {
		if (getID().equals(SolidAnalysisOperationProvider.SolidAnalysisID.LinearBuckling.id())) {
			return SolverType.Eigenvalue;
		} else {
			return SolverType.Stationary;
		}
	}
	
	@Override
	public boolean isValidType(AnalysisID[] ids, ModelEntity parent) {
		boolean ok = super.isValidType(ids, parent);
		// A rejection is overridden only for viscoelastic transient initialization, which is then
		// valid wherever a Stationary analysis is.
		if (!ok && getID().equals(SolidAnalysisOperationProvider.SolidAnalysisID.ViscoelasticTransientInitialization.id())) {
			IAnalysisOperation stationary = (IAnalysisOperation)
					OperationManager.create(OperationType.ANALYSIS,
							ComAnalysisID.Stationary.id());
			return stationary.isValidType(ids, parent);
		}
		return ok;
	}
}
