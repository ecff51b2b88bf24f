/*
 * Configures an eigenvalue mode analysis operation. initialize registers the neigs, shift,
 * transform and x-named properties, plus a port name for boundary mode analysis; multiphysics
 * publishes the x value as the global variable root.freq in hertz. Allowed transform values come
 * from the inner TransformValueList, which rebuilds its map from the physics' LambdaInfo on every
 * query, so the list follows the current model. handleEvent uses that list to reset a transform
 * that is no longer allowed. For boundary mode analysis, isValidType accepts a Port feature only
 * if it is numeric and isPortMatched agrees.
 */
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.core.analysis.BaseAnalysisOperation;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.analysis.SolverType;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.LambdaInfo;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.EVAL;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.ModelFactory;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.nativeutil.properties.Constraint;
import com.zentaria.nativeutil.properties.ExpressionProperty;
import com.zentaria.nativeutil.properties.IntProperty;
import com.zentaria.nativeutil.properties.ListConstraint;
import com.zentaria.nativeutil.properties.MinConstraint;
import com.zentaria.nativeutil.properties.Property;
import com.zentaria.nativeutil.properties.StringProperty;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ModeAnalysis extends BaseAnalysisOperation {

	public ModeAnalysis(AnalysisID id) {
		super(id);
	}

	@Override
	public void initialize(PropFeature anal) { 
		super.initialize(anal);
		// Six eigenvalues by default, one for boundary mode analysis; MinConstraint keeps the
		// count at one or more.
		int initNeigs = 6;
		if (getID().equals(ModeAnalysisOperationProvider.ModeAnalysisID.BoundaryModeAnalysis.id()))
			initNeigs = 1;
		IntProperty prop = new IntProperty("neigs", VariableDB.ApiRes.aY.descr(), initNeigs, new MinConstraint(1)); 
		getPropSet().registerProp( prop );
		// TransformValueList keys are lowercased descriptions, which is why the check below
		// compares lowercased descriptions.
		Constraint values = new TransformValueList(anal.getModel());
		String[] allowedValues = values.getAllowedValues();
		// Shift defaults to "1" when an effective index or phase velocity transform exists
		String shiftDefault = "0";
		if (StringUtil.contains(allowedValues, PhysicsDB.Var.neff.descr().toLowerCase(Locale.ENGLISH)) || StringUtil.contains(allowedValues, PhysicsDB.Var.vp.descr().toLowerCase(Locale.ENGLISH))) {
			shiftDefault = "1";
		}
		ExpressionProperty shift = new ExpressionProperty("shift", VariableDB.ApiRes.aZ.descr(), shiftDefault); 
		shift.setUnitConverter(anal.getConverter());
		getPropSet().registerProp( shift );
		// Defaults to the last allowed value: the last description added to the value map, or
		// "none" when no physics contributes any.
		StringProperty transform = new StringProperty("transform","Transform",allowedValues[allowedValues.length-1] , values);
		propSet.registerProp( transform );
		// This port name, default "1", is what isPortMatched compares against when the physics
		// interface has no active port name of its own.
		if (getID().equals(ModeAnalysisOperationProvider.ModeAnalysisID.BoundaryModeAnalysis.id())) {
			StringProperty portName = new StringProperty( PhysicsDB.Res.PortName.name(), PhysicsDB.Res.PortName.descr(), "1");
			propSet.registerProp( portName );
		}
		// Same default search as the frequency analysis, but on the x parameter and without
		// checking whether the physics is active.
		String freqDefault = "1[MHz]";
        Iterator<Physics> it = anal.getModel().physics().iterator();
        while (it.hasNext()) {
        	Physics physics = it.next();
        	if (physics.getApp().hasProp(VariableDB.ApiRes.i.name()) && physics.prop(VariableDB.ApiRes.i.name()).hasParam(VariableDB.ApiVar.x.name())) {
        		String[][] defaults = physics.prop(VariableDB.ApiRes.i.name()).getSpec(VariableDB.ApiVar.x.name()).getDefault();
        	    if (defaults.length == 1 && defaults[0].length == 1) {
				    freqDefault = defaults[0][0];
				    break;
        	    }
        	}
        }
        StringProperty freqAnal = new StringProperty(VariableDB.ApiVar.x.name(),VariableDB.ApiVar.x.descr(),freqDefault); 
		propSet.registerProp( freqAnal );
	}

	@Override
	public boolean isValidType(AnalysisID[] ids, ModelEntity parent) {
		boolean ok = super.isValidType(ids, parent);
		// The port check can only narrow an accepted result, and applies only to boundary mode
		// analysis under a physics feature.
		if (ok && getID().equals(ModeAnalysisOperationProvider.ModeAnalysisID.BoundaryModeAnalysis.id()) && parent instanceof PhysicsFeature) {
	        PhysicsFeature modeFeat = (PhysicsFeature) parent;
			// A Port feature is accepted only if its PortType is Numeric and its name matches; a
			// Port without a PortType parameter is rejected.
			if (modeFeat.getApplfeatureID().equals(PhysicsDB.Res.Port.name())) {
				if (modeFeat.hasParam(PhysicsDB.Res.PortType.name()) && 
						modeFeat.getString(PhysicsDB.Res.PortType.name()).equals(PhysicsDB.Res.Numeric.name()) &&
						isPortMatched(modeFeat, this))
					return true;
				return false;
			}
		}
		return ok;
	}

	public SolverType getSolverType() {
		return SolverType.Eigenvalue;
	}
	
	/**
	 * Values are recomputed from the model on each call rather than cached, so getAllowedValues,
	 * getDescriptions and isValid all see the current physics.
	 */
	class TransformValueList extends ListConstraint {
		private Model model;

		public TransformValueList(Model model) {
			// "none", described as "None", is the base entry and stays in every map.
			super(new String[]{"none"}, new String[]{"None"});
			this.model = model;
		}
		
		@Override
		public String[] getAllowedValues() {
			return buildValueMap().keySet().toArray(new String[0]);
		}
		
		@Override
		public String[] getDescriptions() {
			return buildValueMap().values().toArray(new String[0]);
		}
		
		@Override
		public boolean isValid(String s) {
			return buildValueMap().containsKey(s);
		}	
		
		public boolean isValid(String[] s) {
			HashMap<String, String> map = buildValueMap();
			for (String str : s) {
				if (!map.containsKey(str))
					return false;
			}
			return true;
		}
		
		/**
		 * Maps each lowercased description to its description. The first physics with lambda data
		 * for this ID adds all its entries; each later one keeps only the base values and the keys
		 * it also offers, which gives their intersection. For example, if one physics offers p and
		 * q and another only q, the map ends as none, q. Physics without LambdaInfo or without
		 * data are skipped and leave first unchanged.
		 */
		private HashMap<String, String> buildValueMap() {
			boolean first = true;
			String[] values = super.getAllowedValues();
			String[] desc = super.getDescriptions();
			int mapSize = Math.min(values.length, desc.length);
			
			// LinkedHashMap keeps insertion order, which fixes which value comes last and so
			// becomes the default.
			HashMap<String, String> map = new LinkedHashMap<String, String>();
			for (int i = 0; i < mapSize; i++) {
				map.put(values[i], desc[i]);
			}
			
			Iterator<Physics> it = model.physics().iterator();
			while (it.hasNext()) {
				Physics physics = it.next();
				
				LambdaInfo lambdaInfo = physics.getApp().getLambdaInfo();
				if (lambdaInfo == null) {
					continue;
				}
				List<LambdaInfo.LambdaData> data = lambdaInfo.getLambdaData(ModeAnalysis.this.getID());
				// Seeding with the base values keeps the removal pass from ever dropping "none".
				Set<String> newValues = new HashSet<String>(Arrays.asList(values));
				if (data == null) {
					continue;
				}
				for (LambdaInfo.LambdaData ld : data) {
					if (first) {
						map.put(ld.description.toLowerCase(Locale.ENGLISH), ld.description);
					} else {
						if (map.containsKey(ld.description.toLowerCase(Locale.ENGLISH)))
							newValues.add(ld.description.toLowerCase(Locale.ENGLISH));
					}
				}
				// Removal runs only from the second contributing physics on; the first one only
				// fills the map.
				if (!first) {
					// Iterate over a copy since entries are removed from the map
					for (String key : new ArrayList<String>(map.keySet())) {
						if (!newValues.contains(key))
							map.remove(key.toLowerCase(Locale.ENGLISH));
					}
				}
				first = false;
			}
			return map;
		}
	};
	
	@Override
	public void handleEvent(ModelEntityListEvent event) {
		// After a model change, a transform the current physics no longer offer is reset to the
		// last allowed value: the last description left after the intersection, or "none".
		super.handleEvent(event);
		TransformValueList values = new TransformValueList(propFeature.getModel());
		if (!values.isValid(propFeature.getString("transform"))) {
			String[] allowedValues = values.getAllowedValues();
			propFeature.set("transform", allowedValues[allowedValues.length-1]);
		}
	}

	@Override
	public LicenseType[][] multiphysics(StudyFeature studyMain, ModelEntity studyDef, EVAL[] child) {
		LicenseType[][] reqs = super.multiphysics(studyMain, studyDef, child);
		// Name scope should be root since it is added to global definitions
		String scope = "root";
		// Added only once, as in the frequency analysis. It takes the study's x value and is not
		// offered for plotting; history is disabled while adding and re-enabled in finally even if
		// the call throws.
		if (!isVariableDefined(scope+".freq")) {
			String freq = studyMain.getString(VariableDB.ApiVar.x.name());
			IVariableData varDB = studyMain.getModel().physics().getVarData();
			try {
				studyMain.getModel().hist().disable();
				Selection sel = ModelFactory.eINSTANCE.createSelection();
				sel.setModelRef(studyMain.getModel());
				sel.global();
				varDB.addScalarVariable(scope+".freq", freq, sel, VariableInfo.expression(studyMain).announce(true).doPlot(false).unit("Hz").description(VariableDB.ApiVar.x.descr()));
			} finally {
				studyMain.getModel().hist().enable();
			}
		}
		return reqs;
	}
	
	/**
	 * A port matches when its name equals the active port name of the physics interface's i
	 * property. Otherwise, a boundary mode operation's own port name property is compared, and any
	 * other operation never matches. A missing property on the operation yields false.
	 */
	public static boolean isPortMatched(PhysicsFeature port, IAnalysisOperation modeOper) {
		PhysicsProp prop = port.getApplmode().prop(VariableDB.ApiRes.i.name());
		String name = port.getString(PhysicsDB.Res.PortName.name());
		if (prop.isActive(PhysicsDB.Res.PortName.name()))
			return name.equals(prop.getString(PhysicsDB.Res.PortName.name()));
		else if (modeOper.getID().equals(ModeAnalysisOperationProvider.ModeAnalysisID.BoundaryModeAnalysis.id())) {
			Property nameProp = modeOper.getPropSet().getProperty(PhysicsDB.Res.PortName.name());
			return (nameProp != null && nameProp.getString().equals(name));
		}
		return false;
	}
}
