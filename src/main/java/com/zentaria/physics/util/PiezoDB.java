/*
 * Declares the variables and resources of a piezoelectric material model as enum constants that
 * register themselves in a DataBase. Each constructor forwards its arguments, such as a
 * description label, a symbol, a physical quantity and a size, to the database returned by
 * getDataBase. Each accessor reads one of these values back through a static getter keyed by the
 * constant. Registration therefore happens when each enum class is initialised, which is why
 * initResources and initVariables are empty.
 */
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

public class PiezoDB extends DataBase {

    /**
     * Constructor arguments vary in count and order: a label alone; a label with a quantity; a
     * label, symbol, quantity and size; a label, symbol, size and quantity; or a label, size and
     * quantity. All of them are forwarded unchanged as one Object array.
     */
    public enum Var implements VariableDataBase {
    	/**
    	 * Matrix-valued entries give an explicit int array size, here 6 by 6; the coupling and
    	 * loss entries below use 3 by 6.
    	 */
    	cE      ("Elasticity_matrix_cE[tensor]","c_E",PhysicalQuantityID.ELASTICITY,new int [] {6,6}),
    	chiS	("Electric_susceptibility", "\\chi _{\\textrm{S}}",	Expression.MATRIX_SIZE),
    	D       ("Electric_displacement_field","\\mathbf{D}",              Expression.VECTOR_SIZE    ,PhysicalQuantityID.DISPLACEMENTFIELD),
		/**
		 * Registered with only a description label.
		 */
		decay      ("Exponential_decay_factor"),
    	dET     ("Coupling_matrix[tensor]","d",PhysicalQuantityID.COUPLINGSTRAINCHARGE,new int [] {3,6}),
    	Dr      ("Remanent_displacement",	"\\mathbf{D}_{\\textrm{r}}",   Expression.VECTOR_SIZE    ,PhysicalQuantityID.DISPLACEMENTFIELD),
    	E 		("Electric_field",			"\\mathbf{E}", 				   Expression.VECTOR_SIZE	  ,PhysicalQuantityID.ELECTRICFIELD),
    	/**
    	 * Em shares the label "Electric_field" with E and differs only in its symbol.
    	 * epsilonrS/epsilonrT and epsilonS/epsilonT likewise share labels.
    	 */
    	Em		("Electric_field",			"\\mathbf{E}_{\\textrm{m}}",   Expression.VECTOR_SIZE	  ,PhysicalQuantityID.ELECTRICFIELD),
    	epsilonrS ("Relative_permittivity",	"\\epsilon_{\\textrm{rS}}",PhysicalQuantityID.RELPERMITTIVITY, Expression.MATRIX_SIZE),  
    	epsilonrT ("Relative_permittivity",	"\\epsilon_{\\textrm{rT}}",PhysicalQuantityID.RELPERMITTIVITY, Expression.MATRIX_SIZE), 
    	epsilonS ("Electrical_permittivity",			"\\epsilon_S",		PhysicalQuantityID.PERMITTIVITY, Expression.MATRIX_SIZE),
    	epsilonT ("Electrical_permittivity",			"\\epsilon_T",		PhysicalQuantityID.PERMITTIVITY, Expression.MATRIX_SIZE),
		eES     ("Coupling_matrix","e",PhysicalQuantityID.COUPLINGSTRESSCHARGE,new int [] {3,6}),
		eta_cE	("Loss_factor_for_elasticity_matrix_cE", "\\eta_{cE}", PhysicalQuantityID.LOSSFACTOR, new int[] {6,6}),
		eta_sE	("Loss_factor_for_compliance_matrix_sE", "\\eta_{sE}", PhysicalQuantityID.LOSSFACTOR, new int[] {6,6}),
		eta_eES	("Loss_factor_for_coupling_matrix_e",    "\\eta_e",	    PhysicalQuantityID.LOSSFACTOR, new int[] {3,6}),
		eta_dET	("Loss_factor_for_coupling_matrix_d",    "\\eta_d",		PhysicalQuantityID.LOSSFACTOR, new int[] {3,6}),
		eta_epsilonS	("Loss_factor_for_electrical_permittivity_epsilonS",    "\\eta_{\\epsilon S}", PhysicalQuantityID.LOSSFACTOR, Expression.MATRIX_SIZE),
		eta_epsilonT	("Loss_factor_for_electrical_permittivity_epsilonT",    "\\eta_{\\epsilon T}",		PhysicalQuantityID.LOSSFACTOR, Expression.MATRIX_SIZE),		
		/**
		 * The phasor entries have no symbol and give the size before the quantity.
		 */
		Phasor_cE	("Loss_phasor_for_elasticity_matrix_cE", new int[] {6,6}, PhysicalQuantityID.DIMENSIONLESS),
		Phasor_sE	("Loss_phasor_for_compliance_matrix_sE", new int[] {6,6}, PhysicalQuantityID.DIMENSIONLESS),
		Phasor_eES	("Loss_phasor_for_coupling_matrix_e",    new int[] {3,6}, PhysicalQuantityID.DIMENSIONLESS),
		Phasor_dET	("Loss_phasor_for_coupling_matrix_d",    new int[] {3,6}, PhysicalQuantityID.DIMENSIONLESS),
		Phasor_epsilonS("Loss_phasor_for_electrical_permittivity_epsilonS",    Expression.MATRIX_SIZE, PhysicalQuantityID.DIMENSIONLESS),
		Phasor_epsilonT	("Loss_phasor_for_electrical_permittivity_epsilonT",	Expression.MATRIX_SIZE, PhysicalQuantityID.DIMENSIONLESS),		
    	Pm 		("Polarization",			"\\mathbf{P} _{\\textrm{m}}",   Expression.VECTOR_SIZE	,PhysicalQuantityID.DISPLACEMENTFIELD),
		/**
		 * Scalar dimensionless entries, given only a label and a quantity.
		 */
		Q_eig	("Quality_factor_for_eigenvalue", PhysicalQuantityID.DIMENSIONLESS),
		Q_freq	("Quality_factor_for_frequency",  PhysicalQuantityID.DIMENSIONLESS),
    	Qh_tot  ("Total_power_dissipation","Q_{\\textrm{h,tot}}",PhysicalQuantityID.POWER),
    	sE      ("Compliance_matrix_sE[tensor]","s_E",PhysicalQuantityID.COMPLIANCE,new int [] {6,6}),
    	sigma    ("Electrical_conductivity","\\sigma _{\\textrm{e}}",Expression.MATRIX_SIZE,PhysicalQuantityID.ELECTRICCONDUCTIVITY),
    	W_tot   ("Total_stored_energy","W_{\\textrm{tot}}",PhysicalQuantityID.ENERGY);        

		/**
		 * Runs once per constant during enum initialisation and adds this constant's arguments to
		 * the database.
		 */
		private Var(Object ... args) {
			PiezoDB.getDataBase(this).add(this, args);
		}

		/**
		 * Like the accessors below, this keeps no state of its own and reads the registered data
		 * through PiezoDB's static getters.
		 */
		public String matName() {
			return PiezoDB.getMatName(this);
		}

		public String descr() {
			return PiezoDB.getDescr(this);
		}

		public String symbol() {
			return PiezoDB.getSymbol(this);
		}

		public IPhysicalQuantity id() {
			return PiezoDB.getID(this);
		}

		public ParamSpec spec() {
			return PiezoDB.getSpec(this);
		}

		public int[] size() {
			return PiezoDB.getSize(this);
		}

		public int[] dimension() {
			return PiezoDB.getDimension(this);
		}

		public String unit() {
			return PiezoDB.getUnit(this);
		}		
	}
    
    /**
     * Resource constants hold a label, and optionally a second string that is passed as varName
     * and read back through shortName.
     */
    public enum Res implements ResourceDataBase{
    	Acoustical  ("Acoustical"),
    	Compliance      ("Compliance"),
    	ConstitutiveRelation("Constitutive_relation"),
    	ConstitutiveRelationEventHandler("Constitutive_relation_event_handler"),
    	CouplingLossType  ("Coupling_loss"),
    	CouplingLossSettings("Coupling_loss_settings"),
    	/**
    	 * One of the few resources registered with a second string, here "dmpl".
    	 */
    	DampingLoss("Damping_and_loss", "dmpl"),
    	DampingTypeStrain ("Damping_types_in_strain_charge_form"),
    	DampingTypeStress ("Damping_types_in_stress_charge_form"),
    	DielectricLossType("Dielectric_loss"),
    	DielectricLossSettings("Dielectric_loss_settings"),
    	Elasticity      ("Elasticity"),
    	Electrical  ("Electrical"),
    	LossFactor_cE     ("Loss_factor_cE"),
    	LossFactor_sE     ("Loss_factor_sE"),
    	LossFactor_eES ("Loss_factor_e"),
    	LossFactor_dET		("Loss_factor_d"),
    	LossFactor_epsilonS		("Loss_factor_epsilonS"),
    	LossFactor_epsilonT		("Loss_factor_epsilonT"),
    	LossFactor_epsilon ("Loss_factor_epsilon"),
    	MEMS  ("MEMS"),
    	NoLoss      ("No_loss"),
    	PiezoCouplingD   ("Piezoelectric_coupling_d"), 
    	PiezoCouplingE   ("Piezoelectric_coupling_e"),
    	PiezoelectricModels		("Piezoelectric_models"),
    	PiezoelectricModel		("Piezoelectric_material_model","pzm"),
    	PiezoelectricProperties		("Piezoelectric_material_properties"), 
    	piezo_xy_sys ("_#_sys"),
    	RemanentElectricDisplacement     ("Remanent_electric_displacement","rd"),
    	sEinv		("sEinv"),
    	StrainCharge("Strain-charge_form"),
    	StressCharge("Stress-charge_form"),
    	Structural  ("Structural"),
    	TotalEnergyLoss("Total_energy_and_loss");

    	/**
    	 * The one-argument form registers only the label.
    	 */
    	private Res(String cstLabel) {
    		PiezoDB.getDataBase(this).add(this, cstLabel);
    	}

    	/**
    	 * The two-argument form registers the label together with the name later returned by
    	 * shortName.
    	 */
    	private Res(String cstLabel, String varName) {
    		PiezoDB.getDataBase(this).add(this, cstLabel, varName);
    	}

    	public String descr() {
    		return PiezoDB.getDescr(this);
    	}

    	public String shortName() {
    		return PiezoDB.getShortName(this);
    	}
    }
    
	/**
	 * Left empty because the enum constructors already register every resource.
	 */
	@Override
	protected void initResources() {

	}

	/**
	 * Left empty because the Var constructors already register every variable.
	 */
	@Override
	protected void initVariables() {
		
	}
}
