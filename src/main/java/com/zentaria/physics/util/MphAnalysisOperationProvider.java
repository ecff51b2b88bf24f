/*
 * Supplies frequency-stationary and frequency-transient study steps to the operation framework.
 * The enum IDs map keys to FrequencyAnalysis operations in create, and they are listed as
 * top-level choices when the parent is null. isSpecialCaseOf also lets each ID answer as the plain
 * stationary or transient analysis, and the icon name is derived from the description.
 */
package com.zentaria.physics.util;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.PropFeatureList;
import com.zentaria.model.operations.IOperation;
import com.zentaria.model.operations.IOperationProvider;
import com.zentaria.model.operations.OperationType;

import java.util.Locale;

public class MphAnalysisOperationProvider implements IOperationProvider {

	public enum MphAnalysisID implements AnalysisID {
		FrequencyStationary("Frequency-stationary", "fstat"),
		FrequencyTransient("Frequency-transient", "ftrans");
		
		private MphAnalysisID(String descr, String shortName) {
			this.descr = descr;
			this.shortName = shortName;
		}

		@Override
		public String descr() {
			return descr;
		}

		@Override
		public String id() {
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
		public boolean isSpecialCaseOf(final String id) {		
			// Besides an exact match, FrequencyTransient counts as a special case of the common
			// Transient id and FrequencyStationary of the common Stationary id. For example,
			// FrequencyTransient.isSpecialCaseOf(ComAnalysisID.Transient.id()) returns true, while
			// the cross pairing returns false.
			if (id().equals(id))
				return true;
			else if (id().equals(FrequencyTransient.id()) && 
				ComAnalysisID.Transient.id().equals(id))
				return true;
			else if (id().equals(FrequencyStationary.id()) && 
					ComAnalysisID.Stationary.id().equals(id))
					return true;				
			return false;
		}		
		
		@Override
		public String shortName() {
			return shortName;
		}
		
		@Override
		public String getIcon() {
			// For example, "Frequency-stationary" yields "study_frequency-stationary.png".
			// Locale.ENGLISH keeps the lower-casing independent of the default locale.
			StringBuilder strb = new StringBuilder("study_");
			strb.append(descr().toLowerCase(Locale.ENGLISH));
			strb.append(".png");
			return strb.toString();
		}
		
		private String descr;
		private String shortName;
	}
	
	@Override
	public IOperation create(OperationType operationType, String operationKey) {
		// Both IDs produce a FrequencyAnalysis, and null is returned for a type other than
		// ANALYSIS or an unknown key.
		FrequencyAnalysis operation = null;
		if(operationType.equals(OperationType.ANALYSIS)) {
			for (MphAnalysisID id: MphAnalysisID.values()){
				if (id.id().equals(operationKey)) {
					operation = new FrequencyAnalysis(id);			
				}
			}
		}
		return operation;
	}

	@Override
	public String[] getAllowedSequenceOperations(OperationType operationType,
			PropFeatureList parent) {
		if(parent == null) {
			AnalysisID[] analysisIds = MphAnalysisID.values();
			String [] ops = new String[analysisIds.length];
			for (int i = 0; i < analysisIds.length; i++) {
				ops[i] = analysisIds[i].id();
			}
			return ops;
		}
		// Non-null parents get null, not an empty array.
		return null;
	}

}
