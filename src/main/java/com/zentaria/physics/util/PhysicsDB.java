/*
 * Names the variables and resources of the physics features as two enums. Each constant hands its
 * constructor arguments to the database that PhysicsDB.getDataBase returns for it. Every accessor
 * on a constant, such as descr, symbol, unit or shortName, passes the constant itself to a static
 * lookup on PhysicsDB, so the data read back is whatever its constructor registered. Constructors
 * run while an enum class initializes, so an enum's entries are filled before any of its accessors
 * can be called. Other code keys parameters and properties by these constants' names, as UnitUtil
 * does with Res.Units and TestFunctionFeature with Var.weak.
 */
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

/**
 * Variables and resources shared by the physics features of this library; every entry registers
 * itself from its constructor, so initResources and initVariables have nothing to do. Labels with
 * an "X" are completed by the caller with "#" and a value.
 */
public class PhysicsDB extends DataBase {

    /** Arguments as in PiezoDB: label, symbol, quantity and size, in any order. */
    public enum Var implements VariableDataBase {
        /**
         * The label comes first, then the LaTeX symbol. Entries below add Expression.VECTOR_SIZE
         * for a vector and a PhysicalQuantityID where they need a quantity.
         */
        a("Absorption_coefficient", "a"),
        /**
         * Expression.VECTOR_SIZE makes this a vector entry. In a 3D model its parameter shows as a
         * 3x1 ParamSpec, as the manual scaling test expects for ms2.adir = [[0], [1], [0]].
         */
        adir("Scaling_direction", "\\mathbf{a}_{\\textrm{dir}}", Expression.VECTOR_SIZE),
        alpharot("Rotation_angle", "\\alpha_{\\textrm{rot}}"),
        axis("Axis_of_rotation", "\\mathbf{e}_{\\textrm{axis}}", Expression.VECTOR_SIZE),
        b("Conservative_flux_convection_coefficient", "\\alpha"),
        be("Convection_coefficient", "\\beta"),
        c("Diffusion_coefficient", "c"),
        Cp("Heat_capacity_at_constant_pressure", "C_p", PhysicalQuantityID.HEATCAPACITY),
        da("Damping_or_mass_coefficient", "d_a"),
        /**
         * The LENGTH quantity goes with the unit=m that the scaling test expects on ms2.deltar.
         */
        deltar("Scaling_width", "\\Delta r", PhysicalQuantityID.LENGTH),
        dx("Displacement", "\\mathbf{dx}", Expression.VECTOR_SIZE, PhysicalQuantityID.DISPLACEMENT),
        dxInit("Initial_mesh_displacement", "\\mathbf{dx}_0", Expression.VECTOR_SIZE, PhysicalQuantityID.DISPLACEMENT),
        ea("Mass_coefficient", "e_a"),
        f("Source_term", "f"),
        /**
         * Registers a label only, with no symbol, quantity or size.
         */
        FarName("Far-field_variable_name"),
        g("Boundary_flux_source", "g"),
        Ga("Conservative_flux", "\\Gamma"),
        ga("Conservative_flux_source", "\\gamma"),
        /**
         * Shares the symbol \gamma with ga, and rw below shares r with r. Symbols need not be
         * unique, because each constant registers as its own entry.
         */
        gamma("Ratio_of_specific_heats", "\\gamma", PhysicalQuantityID.RATIOOFSPECIFICHEAT),
        J("Volume_ratio", "J"),
        Jlim("Volume_ratio_limit", "J_{\\textrm{lim}}"),
        jPen("Penalty_factor", "j_{\\textrm{pen}}"),
        k("Scaling_factor", "k"),
        kappa("Bulk_modulus_of_mesh", "\\kappa"),
        LFcrit("Critical_load_factor", "\\lambda_{\\textrm{crit}}"),
        minqual("Minimum_element_quality", "q_{\\textrm{min}}"),
        Mn("Molar_mass", "M_n", PhysicalQuantityID.MOLARMASS),
        mu("Shear_modulus_of_mesh", "\\mu"),
        neff("Effective_mode_index", "n_{\\textrm{eff}}"),
        nmanual("Manual_scaling", "n_{\\textrm{manual}}"),
        nsector("Number_of_sectors", "n_{\\textrm{sect}}", PhysicalQuantityID.DIMENSIONLESS),
        q("Boundary_absorption_coefficient", "q"),
        r("Prescribed_value", "r"),
        R("Constraint_expression", "R"),
        relVol("Relative_element_volume", "\\textrm{relVol}"),
        relVolMax("Maximum_relative_element_volume", "\\textrm{relVol}_{\\textrm{max}}"),
        relVolMin("Minimum_relative_element_volume", "\\textrm{relVol}_{\\textrm{min}}"),
        rho("Density", "\\rho"),
        rI("Inner_scaling_position", "\\mathbf{r}_{\\textrm{I}}", Expression.VECTOR_SIZE, PhysicalQuantityID.LENGTH),
        rotaxbp("Point_on_rotation_axis", "\\mathbf{r}_{\\textrm{ax}}", Expression.VECTOR_SIZE, PhysicalQuantityID.LENGTH),
        rotaxdir("Direction_of_rotation_axis", "\\mathbf{e}_{\\textrm{ax}}", Expression.VECTOR_SIZE),
        rps("Revolutions_per_time", "f_{\\textrm{rot}}", PhysicalQuantityID.FREQUENCY),
        Rs("Specific_gas_constant", "R_s"),
        rw("Wave_form_prescribed_value", "r"),
        tau("Source_term_tau", "\\tau"),
        vn("Normal_mesh_velocity", "v_n", PhysicalQuantityID.VELOCITY),
        vp("Phase_velocity", "v_p", PhysicalQuantityID.VELOCITY),
        vx("Mesh_velocity", "\\mathbf{v}", Expression.VECTOR_SIZE, PhysicalQuantityID.VELOCITY),
        /**
         * TestFunctionFeature builds its VectorSpec from this entry's descr and symbol and fills
         * one row of "0" per field name.
         */
        weak("Weak_expressions", "\\textrm{weak}");

        /**
         * Runs once per constant during enum initialization and passes the raw varargs to the
         * database, with this constant as the key.
         */
        private Var(Object... args) {
            PhysicsDB.getDataBase(this).add(this, args);
        }

        /**
         * Each accessor below passes this constant to the matching static getter on PhysicsDB and
         * returns its result; nothing is computed here.
         */
        public String matName() {
            return PhysicsDB.getMatName(this);
        }

        public String descr() {
            return PhysicsDB.getDescr(this);
        }

        public String symbol() {
            return PhysicsDB.getSymbol(this);
        }

        public IPhysicalQuantity id() {
            return PhysicsDB.getID(this);
        }

        public ParamSpec spec() {
            return PhysicsDB.getSpec(this);
        }

        public int[] size() {
            return PhysicsDB.getSize(this);
        }

        public int[] dimension() {
            return PhysicsDB.getDimension(this);
        }

        public String unit() {
            return PhysicsDB.getUnit(this);
        }
    }

    /** Resource labels; a second argument is the short name. */
    public enum Res implements ResourceDataBase {
        /**
         * Resource constants register themselves the same way as Var, but through a fixed one- or
         * two-string constructor instead of varargs.
         */
        AlgebraicEquation("Algebraic_equation"),
        AntiPeriodicity("Antiperiodicity"),
        BackgroundField("Background_field", "bf"),
        ChangeThickness("Change_thickness", "ct"),
        CoefficientFormPDE("Coefficient_form_PDE"),
        Connections("Connections"),
        Constraint("Constraint"),
        Continuity("Continuity"),
        ConvectionDiffusionEquation("Convection-diffusion_equation"),
        /**
         * Cp and gamma exist in both Var and Res with the same label. They are separate constants
         * of separate enums, each registered on its own.
         */
        Cp("Heat_capacity_at_constant_pressure"),
        CpOrGammaOption("Specify_Cp_or_gamma"),
        CustomDependentVariableUnit("Unit_of_dependent_variable"),
        CustomSourceTermUnit("Unit_of_source_term"),
        DeformedMeshFeature("Deformed_mesh"),
        DependentVariableName("Dependent_variable_X"),
        /**
         * UnitUtil reads the chosen quantity of the dependent variable from the Units property
         * under this constant's name. The value "none" there switches it to
         * CustomDependentVariableUnit.
         */
        DependentVariableQuantity("Dependent_variable_quantity"),
        DirichletBoundary("Dirichlet_boundary_condition"),
        DistributedODE("Distributed_ODE"),
        EdgeSourceTerm("Edge_source"),
        FarFieldCalculation("Far-field_calculation", "ffc"),
        FixedMesh("Fixed_mesh"),
        FluxBoundary("Flux/source"),
        FrameSettings("Frame_settings"),
        FreeDeformation("Free_deformation"),
        FreeDeformationSettings("Free_deformation_settings"),
        gamma("Ratio_of_specific_heats"),
        gasConstantType("Gas_constant_type"),
        GeneralFormPDE("General_form_PDE"),
        geometryFrameCoordinates("Geometry_frame_coordinates"),
        geometryShapeOrder("Geometry_shape_order"),
        HeatEquation("Heat_equation"),
        hyperelastic("Hyperelastic"),
        idealGas("Ideal_gas"),
        InfiniteElements("Infinite_element_domain", "ie"),
        InitialTimeDerivativeOfVariable("Initial_time_derivative_of_X"),
        InitialValueOfVariable("Initial_value_for_X"),
        LaplaceEquation("Laplace_equation"),
        laplace("Laplace"),
        ManualScaling("Manual_scaling", "ms"),
        materialFrameCoordinates("Material_frame_coordinates"),
        maxOp("Maximum_operator"),
        minOp("Minimum_operator"),
        numberAve("Mean_molar_mass"),
        Numeric("Numeric"),
        PeriodicType("Type_of_periodicity"),
        PML("Perfectly_matched_layer", "pml"),
        PointSourceTerm("Point_source"),
        Port("Port"),
        PortName("Port_name"),
        PortType("Port_type"),
        PrescribedDeformation("Prescribed_deformation"),
        PrescribedMeshDisplacement("Prescribed_mesh_displacement"),
        PrescribedMeshVelocity("Prescribed_mesh_velocity"),
        PrescribedNormalMeshVelocity("Prescribed_normal_mesh_velocity"),
        PrescribedRotation("Prescribed_rotation", "rot"),
        PrescribedRotationalVelocity("Prescribed_rotational_velocity", "rotvel"),
        /**
         * PrescribedXDisplacement and useDx carry the same label, as PrescribedXVelocity and useVx
         * do. They stay apart because every accessor passes its own constant.
         */
        PrescribedXDisplacement("Prescribed_X_displacement"),
        PrescribedXVelocity("Prescribed_X_velocity"),
        smoothingType("Mesh_smoothing_type"),
        SourceTerm("Source"),
        SourceTermQuantity("Source_term_quantity"),
        specificGC("Specific_gas_constant"),
        SymmetryInPlane("Symmetry_in_plane"),
        SymmetryType("Symmetry_type"),
        /**
         * UnitUtil.getUnit looks up the interface property under this name and returns "" when the
         * property is absent.
         */
        Units("Units"),
        useDirichletCondition("Prescribed_value_of_X"),
        useDx("Prescribed_X_displacement"),
        usePeriodicCondition("Periodic_condition_for_X"),
        useVx("Prescribed_X_velocity"),
        WeakFormPDE("Weak_form_PDE"),
        winslow("Winslow"),
        ZeroFluxBoundary("Zero_flux"),
        ZeroNormalMeshDisplacement("Zero_normal_mesh_displacement"),
        ZeroNormalMeshVelocity("Zero_normal_mesh_velocity");

        private Res(String cstLabel) {
            PhysicsDB.getDataBase(this).add(this, cstLabel);
        }

        /**
         * Used by the constants with a second string, such as PML with "pml" and ManualScaling
         * with "ms".
         */
        private Res(String cstLabel, String varName) {
            PhysicsDB.getDataBase(this).add(this, cstLabel, varName);
        }

        public String descr() {
            return PhysicsDB.getDescr(this);
        }

        /**
         * Reads back the short name registered by the two-string constructor.
         */
        public String shortName() {
            return PhysicsDB.getShortName(this);
        }
    }

    @Override
    protected void initResources() {
    }

    @Override
    protected void initVariables() {
    }
}
