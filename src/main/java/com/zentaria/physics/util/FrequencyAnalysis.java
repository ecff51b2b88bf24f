/*
 * Configures an analysis operation identified by an AnalysisID. It registers a property named by
 * ApiVar.g whose default is taken from the model's physics, and decides whether the analysis may
 * be placed under a model entity. It also picks a solver type from the ID and, during multiphysics
 * setup, publishes the study's g value as the global variable root.freq in hertz. When the base
 * check rejects a placement, acceptance falls back to the Frequency, Stationary or Transient
 * operations created through OperationManager.
 */
package com.zentaria.physics.util;

import com.zentaria.applapi.ApplicationMode;
import com.zentaria.applapi.MultiphysicsMode;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.core.analysis.BaseAnalysisOperation;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.analysis.SolverType;
import com.zentaria.model.applapi.ApplModeID;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.EVAL;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.ModelFactory;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.model.operations.OperationManager;
import com.zentaria.model.operations.OperationType;
import com.zentaria.nativeutil.properties.StringProperty;
import com.zentaria.util.license.LicenseType;

import java.util.Iterator;

public class FrequencyAnalysis extends BaseAnalysisOperation {

	public FrequencyAnalysis(AnalysisID id) {
		super(id);
	}
	
    @Override
    public void initialize(PropFeature analysisFeature) { 
        super.initialize(analysisFeature);
        // Fallback default, kept when no active physics supplies a single-valued default for its g
        // parameter.
        String freqDefault = "1[MHz]";
        Iterator<Physics> it = analysisFeature.getModel().physics().iterator();
        while (it.hasNext()) {
        	Physics physics = it.next();
        	// Only active physics whose application has an i property carrying a g parameter are
        	// considered. The first one with a 1x1 default wins, so physics order decides. A
        	// two-value default such as {{"1","2"}} is skipped and the search goes on.
        	if (physics.isActive() && physics.getApp().hasProp(VariableDB.ApiRes.i.name()) && physics.prop(VariableDB.ApiRes.i.name()).hasParam(VariableDB.ApiVar.g.name())) {
        		String[][] defaults = physics.prop(VariableDB.ApiRes.i.name()).getSpec(VariableDB.ApiVar.g.name()).getDefault();
        	    if (defaults.length == 1 && defaults[0].length == 1) {
				    freqDefault = defaults[0][0];
				    break;
        	    }
        	}
        }
		// Registered under the same g name that multiphysics later reads back from the study
		// feature.
		StringProperty prop = new StringProperty(VariableDB.ApiVar.g.name(),VariableDB.ApiVar.g.descr(),freqDefault); 
	    propSet.registerProp( prop );
    }
	
    @Override
    public boolean isValidType(AnalysisID[] ids, ModelEntity parent) {
        // The fallback checks below run only when the base check rejects; a base acceptance is
        // returned unchanged.
        boolean ok = super.isValidType(ids, parent);
        if (!ok) {
            // The owning Physics is found from a feature, a physics prop or the physics itself;
            // any other parent leaves it null and skips the multiphysics branch.
            Physics applModeParent = null;
            PhysicsFeature feature = null;
            if (parent instanceof PhysicsFeature) {
                feature = (PhysicsFeature) parent;
                applModeParent = feature.getApplmode();
            } else if (parent instanceof PhysicsProp) {
                applModeParent = ((PhysicsProp) parent).getApplmode();
            } else if (parent instanceof Physics)
            	applModeParent = (Physics) parent;
            // For Multiphysics modes, find the corresponding applmode
            if (applModeParent != null && applModeParent.getApp() instanceof MultiphysicsMode) {
                MultiphysicsMode multiApp = (MultiphysicsMode) applModeParent.getApp();
                ApplicationMode corApplMode = null;
                // Only a feature parent can name its application mode through its ApplModeID; for
                // prop or physics parents corApplMode stays null.
                if (feature != null) {
                    ApplModeID applModeId = feature.getApplfeature().getApplModeID();
                    if (applModeId != null)
                        corApplMode = multiApp.getApplicationMode(applModeId.getID());
                }
                IAnalysisOperation freqOper = (IAnalysisOperation) OperationManager.create(OperationType.ANALYSIS,ComAnalysisID.Frequency.id());
                // With a resolved mode, the Frequency operation must accept that mode's valid
                // analysis types before its verdict on ids is returned. Without a mode, only a
                // positive Frequency verdict returns. Every other case falls through to the
                // ID-specific checks below.
                if ((corApplMode != null) && freqOper.isValidType(corApplMode.getValidAnalysisTypes(), applModeParent))
                    return freqOper.isValidType(ids, parent);
                else if ((corApplMode == null) && freqOper.isValidType(ids, parent))
                    return true;
            }
            // The stationary and transient frequency variants take the validity of the plain
            // Stationary or Transient analysis; any other ID keeps the rejected result.
            if (getID().equals(MphAnalysisOperationProvider.MphAnalysisID.FrequencyStationary.id())) {
                IAnalysisOperation stationaryOper = (IAnalysisOperation) OperationManager.create(OperationType.ANALYSIS,ComAnalysisID.Stationary.id());
                return stationaryOper.isValidType(ids, parent);
            } else if (getID().equals(MphAnalysisOperationProvider.MphAnalysisID.FrequencyTransient.id())) {
                IAnalysisOperation transOper = (IAnalysisOperation) OperationManager.create(OperationType.ANALYSIS,ComAnalysisID.Transient.id());
                return transOper.isValidType(ids, parent);
            }
        }
        return ok;
    }
    
	/**
	 * Only the FrequencyStationary ID maps to a stationary solver; every other ID gets the
	 * transient solver.
	 */
	public SolverType getSolverType() {
		if (getID().equals(MphAnalysisOperationProvider.MphAnalysisID.FrequencyStationary.id()))
		    return SolverType.Stationary;
		else
		    return SolverType.Transient;
	}
	
    @Override
    public LicenseType[][] multiphysics(StudyFeature studyMain, ModelEntity studyDef, EVAL[] child) {
        LicenseType[][] reqs = super.multiphysics(studyMain, studyDef, child);
        // Name scope should be root since it is added to global definitions
        String scope = "root";
        // root.freq is added only once; if a variable of that name already exists, the study's
        // value is not applied again.
        if (!isVariableDefined(scope+".freq")) {
        	String freq = studyMain.getString(VariableDB.ApiVar.g.name());
			IVariableData varDB = studyMain.getModel().physics().getVarData();
			try {
				// History is disabled while the variable is added, and the finally block
				// re-enables it even when adding throws.
				studyMain.getModel().hist().disable();
				Selection sel = ModelFactory.eINSTANCE.createSelection();
				sel.setModelRef(studyMain.getModel());
				// A global selection makes the variable apply over the whole model.
				sel.global();
				varDB.addScalarVariable(scope+".freq", freq, sel, VariableInfo.expression(studyMain).announce(true).unit("Hz").description(PhysicalQuantityID.FREQUENCY.descr()));
			} finally {
				studyMain.getModel().hist().enable();
			}
        }
        return reqs;
    }
}
