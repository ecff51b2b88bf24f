package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.EquationFeature;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.LatexEquation;
import com.zentaria.applapi.ShapeFunction;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.stdfeatures.StdShapeFunctions;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.CoeffFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsField;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Base class for PDE interfaces whose equations are given by coefficients.
 */

public abstract class CoefficientPhysicsFeature extends AbstractPDEFeature implements FeatureDefinition {

	/**
	 * Appended to coupling coefficient names; empty when the model has the maximum number of space
	 * dimensions, "T" otherwise.
	 */
	private String suffix;
	/**
	 * Stays null until createDependentVariables runs, and setCoefficients reads its length, so
	 * dependent variables must be created first.
	 */
	protected String[] fieldNames;

	protected CoefficientPhysicsFeature(ResourceDataBase model, ApplContext in) {
		super(model, in);

		// Suffix "T" when the model has fewer space dimensions than the maximum
		suffix = in.getSDimMax() == in.getNSDims() ? "" : "T";
	}

	// One entry: the maximum number of space dimensions
	public int[] getSDimSizes(ApplContext in, int iF) {
		return new int[] { in.getSDimMax() };
	}

	// This feature is its own only subfeature
	public FeatureDefinition[] getSubFeatures(PhysicsFeature pf, ApplContext in) {
		return new FeatureDefinition[] { this };
	}

	public IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	public EquationFeature[] getEquationFeatures(PhysicsFeature pf, ApplContext in) {
		return new EquationFeature[0];
	}

	/**
	 * Create the variable objects for the interface's coefficients.
	 * 
	 * @return One object per variable name, null for symbols without a matching type.
	 */
	protected FeatureSetting[] createSettingsList() {
		PhysicsDB.Var[] aVars = getVariables();
		String[] aNames = getVariableNames();

		FeatureSetting[] aVarObjs = new FeatureSetting[aNames.length];

		// Relies on getVariables and getVariableNames having the same order; a longer names array
		// than symbols array throws an index exception.
		for (int ii = 0; ii < aNames.length; ii++) {
			// Create type dependent on the symbol:
			switch (aVars[ii]) {
			case ea:
				aVarObjs[ii] = new MatrixVariable(aVars[ii], aNames[ii]);
				break;
			case Ga:
			case ga:
				aVarObjs[ii] = new CouplingCoefficient(aVars[ii], aNames[ii], suffix);
				break;
			case a:
				aVarObjs[ii] = new MatrixVariableFeature(aVars[ii], aNames[ii]);
				break;
			case b:
				aVarObjs[ii] = new MatrixVectorFixedUnitVariable(aVars[ii], aNames[ii]);
				break;
			case be:
				aVarObjs[ii] = new MatrixVectorVariable(aVars[ii], aNames[ii]);
				break;
			case c:
				aVarObjs[ii] = new MatrixMatrixVariable(aVars[ii], aNames[ii]);
				break;
			case da:
				aVarObjs[ii] = new IntegerVariable(aVars[ii], aNames[ii]);
				break;
			case f:
			case tau:
				aVarObjs[ii] = new SourceTermVectorVariable(aVars[ii], aNames[ii]);
				break;
			// Symbols not listed above leave a null entry, so callers must tolerate null slots in
			// the returned array.
			default:
				break;
			}
		}

		return aVarObjs;
	}

	
	/**
	 * Obtain the PDE coefficients from the physics feature and set them on a coefficient feature,
	 * which is then added as a subfeature.
	 * 
	 * @param m The model.
	 * @param in The current application interface.
	 * @param pf A reference to the physics feature that contains all data.
	 */
	public void setCoefficients(Appl2Model m, ApplContext in, PhysicsFeature pf) {
		// A disabled model gets no coefficient feature and no subfeature.
		if (!m.isEnabled()) {
			return;
		}

		int nDim = m.getNumDims();
		// Every field gets as many components as the model has dimensions; for example 2 fields in
		// 3D give {3, 3}.
		int[] nComps = new int[fieldNames.length];
		for (int ii = 0; ii < nComps.length; ii++)
			nComps[ii] = nDim;

		CoeffFeature f = m.addCoeffFeature(m.createCoeffForm(fieldNames, nComps, in.getFrame(
				in.getSelectedFrameType())));

		PhysicsDB.Var[] aVars = getVariables();
		for (PhysicsDB.Var symbol : aVars) {
			// Each coefficient value is a string matrix; any single empty entry rejects the whole
			// feature before it is added.
			String[][] val = pf.getParamValue(symbol.name()).getValue();
			// Empty values are not allowed for coefficients
			for (String[] row : val) {
				for (String entry : row) {
					if (entry.equals("")) {
						throw new FlException("Coefficient_X_must_not_be_empty#" + symbol
								.name());
					}
				}
			}

			// Coefficient keys are the lowercased symbol names; the English locale keeps the case
			// mapping the same on every default locale.
			f.set(symbol.name().toLowerCase(Locale.ENGLISH), val);
		}

		// Add the feature:
		com.zentaria.applapi.ApplUtil.addSubFeature(pf, f);
	}

	/**
	 * Add the dependent variables and their properties to the model.
	 * 
	 * @param in The current interface
	 * @param pf A reference to the physics feature that contains all data.
	 */
	public void createDependentVariables(Appl2Model m, ApplContext in, PhysicsFeature pf) {
		ArrayList<String> aFields = new ArrayList<String>();

		// In the general case, a physics interface can include multiple dependent variables.
		String[] fieldTags = in.getFieldTags();
		for (String fieldTag : fieldTags) {
			PhysicsField fieldProps = in.getPhysicsField(fieldTag);
			String sField = fieldProps.field();
			String[] sComp = fieldProps.component();

			// Get the shape function order
			IDiscretizationInfo fInfo = in.getDiscretizationInfo(fieldProps.getField());
			int nShapeOrder = fInfo.getShapeOrder(m.getDiscretizationContext(fInfo));

			ShapeFunction aShapeFun = StdShapeFunctions.getShapeFunction(
					in.getModelApplMode()
							.prop(VariableDB.ApiRes.aF.name())
							.getString(VariableDB.ApiRes.bm.name()),
					in.getSDimMax());

			if (aShapeFun.isVector()) {
				// A vector shape function must match the component count for the current dimension
				// exactly, otherwise indexing sComp below would misplace values.
				if (sComp.length != aShapeFun.getNumComponents(in.getNSDims())) {
					throw new RuntimeException("Internal_error:_wrong_number_of_vector_components");
				}

				// Always three slots, so the field variable has x, y and z entries even in lower
				// dimensions.
				String[] sParticleCompNames = new String[3];
				Arrays.fill(sParticleCompNames, "0");

				// Place the components at their in-plane indices; the others stay "0":
				int sCompIndx = 0;
				// Out-of-plane slots keep "0"; for example, in-plane indices {0, 1} with
				// components {u, v} give {u, v, "0"}.
				for (int i : in.getSDimType().getInPlaneInd()) {
					sParticleCompNames[i] = sComp[sCompIndx++];
				}
				com.zentaria.applapi.variables.FieldVariable vect =
						new com.zentaria.applapi.variables.FieldVariable(
								in.getSDim(in.getSelectedFrameType()),
								in.getFrame(in.getSelectedFrameType()),
								sParticleCompNames);
				vect.setName(sField);
				// One shape function per slot, including the "0" slots, so all three indices are
				// covered.
				for (int ii = 0; ii < 3; ii++) {
					vect.addShapeFunction(aShapeFun, new int[] { ii });
				}
				VariableInfo varInfo = m.createVariableInfo(nShapeOrder);
				varInfo.description(PhysicsDB.Res.DependentVariableName.descr() + "#" + sField)
						.doPlotDerivatives(true);

				com.zentaria.physics.util.UnitUtil.setDependentVariableUnit(in,
						varInfo, PhysicsDB.Res.DependentVariableQuantity.name(),
						PhysicsDB.Res.CustomDependentVariableUnit.name());
				m.addFieldVariable(vect, pf.getSelection(),
						varInfo);
				// A vector field contributes one name, the field itself, not its components.
				aFields.add(com.zentaria.applapi.ApplUtil.getFullName(in, sField));
			} else {
				// A scalar shape function gives one separate field variable per component, each
				// with its own name and description.
				for (int iComp = 0; iComp < sComp.length; ++iComp) {
					com.zentaria.applapi.variables.FieldVariable feat =
							new com.zentaria.applapi.variables.FieldVariable(
									in.getFrame(in.getSelectedFrameType()),
									sComp[iComp]);
					feat.setName(sComp[iComp]);
					feat.addShapeFunction(aShapeFun, new int[0]);

					String sName = PhysicsDB.Res.DependentVariableName.descr() + "#" + sComp[iComp];
					VariableInfo varInfo = m.createVariableInfo(nShapeOrder).description(sName)
							.doPlotDerivatives(true);

					com.zentaria.physics.util.UnitUtil.setDependentVariableUnit(in,
							varInfo, PhysicsDB.Res.DependentVariableQuantity.name(),
							PhysicsDB.Res.CustomDependentVariableUnit.name());
					m.addFieldVariable(feat, pf.getSelection(),
							varInfo);
					aFields.add(com.zentaria.applapi.ApplUtil.getFullName(in, sComp[iComp]));
				}
			}
		}
		// Store the field names:
		fieldNames = aFields.toArray(new String[aFields.size()]);
	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}

	/**
	 * Define the enumeration of interface-specific parameters.
	 * 
	 * @return The coefficient symbols. The order must be the same as in getVariableNames.
	 */
	protected abstract PhysicsDB.Var[] getVariables();

	/**
	 * Define names of variables specific to a particular interface.
	 * 
	 * @return The variable names. The order must be the same as in getVariables.
	 */
	protected abstract String[] getVariableNames();

	/**
	 * Returns the array of field names.
	 * 
	 * @return The field names, as defined when specifying the dependent variable(s).
	 */
	protected final String[] getFieldNames() {
		return fieldNames;
	}

	/**
	 * Builds the same list as createDependentVariables stores in fieldNames, without adding
	 * anything to the model.
	 */
	public static String[] getFieldVariableNames(ApplContext in) {
		// Collect the dependent variable names:
		ArrayList<String> sVarNames = new ArrayList<String>();
		String[] sFields = in.getFieldTags();
		for (String sFieldName : sFields) {
			PhysicsField field = in.getPhysicsField(sFieldName);

			ShapeFunction aShapeFun = StdShapeFunctions.getShapeFunction(
					in.getModelApplMode()
							.prop(VariableDB.ApiRes.aF.name())
							.getString(VariableDB.ApiRes.bm.name()),
					in.getSDimMax());

			if (aShapeFun.isVector()) {
				sVarNames.add(com.zentaria.applapi.ApplUtil.getFullName(in, field.field()));
				continue;
			}

			// Get the component names:
			String sCompNames[] = field.component();
			for (int ii = 0; ii < sCompNames.length; ii++) {
				sVarNames.add(com.zentaria.applapi.ApplUtil.getFullName(in, sCompNames[ii]));
			}
		}
		return sVarNames.toArray(new String[0]);
	}

	public static LatexEquation getNablaOperator(ApplContext in) {
		// Construct the nabla operator in the corresponding space dimension:
		SDimInfo aSDim = in.getSDim(in.getSelectedFrameType());
		String sNabla = "";
		// One partial derivative per direction; for example, coordinates x and y give \nabla =
		// [\frac{\partial}{\partial x},\mbox{}\frac{\partial}{\partial y}].
		String[] aDirNames = aSDim.getType().makeNSDimVector(aSDim.getCoordNames());
		for (int ii = 0; ii < aDirNames.length; ii++) {
			sNabla += "\\frac{\\partial}{\\partial " + aDirNames[ii] + "}";
			if (ii < aDirNames.length - 1) {
				sNabla += ",\\mbox{}";
			}
		}
		sNabla = "\\nabla = [" + sNabla + "]";
		return new LatexEquation(sNabla);
	}

	/**
	 * Returns the time or eigenvalue part of the equation ending in "+", or an empty string when
	 * neither flag is set.
	 */
	public static String getTimeDerivativeTerms(StudyFeature study, PhysicsFeature pf, String sField, boolean bDa, boolean bEa) {
		String terms = "";

		// Are we solving an eigenvalue problem?
		IAnalysisOperation solver = study != null ? (IAnalysisOperation) study.getOperation() : null;
		// With a null study or a non-eigenvalue operation the time derivative form is used.
		if (solver != null && solver.isValidType(new AnalysisID[] { ComAnalysisID.Eigenvalue }, pf)) {
			if (bEa) {
				// \\lambda^2 e_a
				terms += "\\lambda^2 e_a " + sField;
			}
			if (bDa) {
				// -\\lambda d_a
				terms += "-{\\lambda} d_a " + sField;
			}
		} else {
			// Regular time-dependent problem or null
			if (bEa) {
				terms += "e_a \\frac{\\partial^2 " + sField + "}{\\partial t^2}";
				// The joining "+" is needed only when both terms are present.
				if (bDa) {
					terms += "+";
				}
			}

			if (bDa) {
				// Write out the term related to equation with time derivative term
				terms += "d_a \\frac{\\partial " + sField + "}{\\partial t}";
			}
		}

		// A trailing "+" lets callers append the rest of the equation directly.
		if (terms.length() > 0) {
			terms += "+";
		}

		return terms;
	}

}
