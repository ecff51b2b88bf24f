/*
 * Supplies mode-analysis study steps to the operation framework. The nested enum defines the
 * analysis IDs, and create turns a matching ID name into a ModeAnalysis operation.
 * getAllowedSequenceOperations offers every ID, but only when there is no parent feature.
 */
package com.zentaria.physics.util;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.PropFeatureList;
import com.zentaria.model.operations.IOperation;
import com.zentaria.model.operations.IOperationProvider;
import com.zentaria.model.operations.OperationType;

public class ModeAnalysisOperationProvider implements IOperationProvider {

	/**
	 * Each constant carries a description, a short name and an icon file name, and it acts as its
	 * own study step.
	 */
	public enum ModeAnalysisID implements AnalysisID {

		ModeAnalysis("Mode_analysis", "mode", "mode_analysis.png"),
		BoundaryModeAnalysis("Boundary_mode_analysis", "bma", "boundary_mode_analysis.png");
		
		private ModeAnalysisID(String descr, String shortName, String icon) {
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
			// The id is the constant name, so keys passed to create must be "ModeAnalysis" or
			// "BoundaryModeAnalysis", not the description.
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
			// Only an exact id match counts; no other analysis is treated as a generalisation.
			return id().equals(id);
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
		// Returns null when the type is not ANALYSIS or when no ID name matches the key.
		ModeAnalysis operation = null;
		if(operationType.equals(OperationType.ANALYSIS)) {
			for (ModeAnalysisID id: ModeAnalysisID.values()){
				if (id.id().equals(operationKey)) {
					operation = new ModeAnalysis(id);			
				}
			}
		}
		return operation;
	}

	@Override
	public String[] getAllowedSequenceOperations(OperationType operationType,
			PropFeatureList parent) {
		if(parent == null) {
			AnalysisID[] analysisIds = ModeAnalysisID.values();
			String [] ops = new String[analysisIds.length];
			for (int i = 0; i < analysisIds.length; i++) {
				ops[i] = analysisIds[i].id();
			}
			return ops;
		}
		// Any non-null parent gets null rather than an empty array.
		return null;
	}

}
