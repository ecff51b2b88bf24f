/*
 * Supplies solid-mechanics study steps, a viscoelastic transient initialisation and a linear
 * buckling step, to the operation framework. The enum IDs are matched by constant name in create,
 * and they are offered as top-level sequence operations only when the parent is null.
 */
package com.zentaria.physics.util;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.PropFeatureList;
import com.zentaria.model.operations.IOperation;
import com.zentaria.model.operations.IOperationProvider;
import com.zentaria.model.operations.OperationType;

public class SolidAnalysisOperationProvider implements IOperationProvider {

	public enum SolidAnalysisID implements AnalysisID {
		ViscoelasticTransientInitialization("Viscoelastic_transient_initialization", "viscoinit", "transient_initialization.png"),
		LinearBuckling("Linear_buckling","buckling",  "linear_buckling.png");
		
		private SolidAnalysisID(String descr, String shortName, String icon) {
			this.descr = descr;
			this.shortName = shortName;
			this.icon = icon;
		}

		@Override
		public String descr() {
			return descr;
		}

		@Override
		public String id() {
			// The constant name is the key that create compares against.
			return this.name();
		}

		@Override
		public boolean isEquationForm() {
			return true;
		}
		
		@Override
		public AnalysisID getStudyStep() {
			return this;
		}		
		
		@Override
		public boolean isSpecialCaseOf(String id) {
			// Only an exact id match counts.
			if (id().equals(id))
				return true;
			return false;
		}		
		
		@Override
		public String shortName() {
			return shortName;
		}
		
		@Override
		public String getIcon() {
			return icon;
		}
		
		private String descr;
		private String shortName;
		private String icon;
	}
	
	@Override
	public IOperation create(OperationType operationType, String operationKey) {
		// Both IDs, including the viscoelastic initialisation, produce a SolidBucklingAnalysis.
		// Null is returned for a type other than ANALYSIS or an unknown key.
		SolidBucklingAnalysis operation = null;
		if(operationType.equals(OperationType.ANALYSIS)) {
			for (SolidAnalysisID id: SolidAnalysisID.values()){
				if (id.id().equals(operationKey)) {
					operation = new SolidBucklingAnalysis(id);			
				}
			}
		}
		return operation;
	}

	@Override
	public String[] getAllowedSequenceOperations(OperationType operationType,
			PropFeatureList parent) {
		// A null parent gets the ids in declaration order, and any other parent gets null.
		if(parent == null) {
			AnalysisID[] analysisIds = SolidAnalysisID.values();
			String [] ops = new String[analysisIds.length];
			for (int i = 0; i < analysisIds.length; i++) {
				ops[i] = analysisIds[i].id();
			}
			return ops;
		}
		return null;
	}

}
