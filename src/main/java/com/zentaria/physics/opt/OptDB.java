/*
 * Holds the resource and variable tables for the optimization features. Each enum constant passes
 * its items to OptDB's database from its constructor, during enum class initialization. The
 * accessors read those entries back through OptDB's static getters. Res covers feature names,
 * property keys, column kinds, labels and symbols, and Var covers the objective and constraint
 * values.
 */
package com.zentaria.physics.opt;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;

public class OptDB extends DataBase {

  /**
   * Each constant's first item is its description key; feature, column and symbol constants add a
   * second item read back by shortName().
   */
  public enum Res implements ResourceDataBase {

    // Objective
    GlobalObjective("Global_objective", "gobj"), 
    GlobalLeastSquaresObjective("Global_least_squares_objective", "glsobj"), 
    LeastSquaresObjective("Least_squares_objective", "lsobj"), 
    IntegralObjective("Integral_objective", "iobj"), 
    ProbeObjective("Probe_objective", "pobj"), 

    // Constraint
    GlobalInequality("Global_inequality_constraint", "gconstr"), 
    IntegralInequality("Integral_inequality_constraint", "iconstr"), 
    PointwiseInequality("Pointwise_inequality_constraint", "pconstr"), 

    // Control Variables
    GlobalControlVariables("Global_control_variables", "gcvar"), 
    ControlVariableField("Control_variable_field", "cvar"), 
    ControlVariableBounds("Control_variable_bounds", "bound"), 

    // Properties
    objectiveExpression("Objective_expression"), 
    probeCoordinates("Probe_coordinates"), 
    probeFrame("Evaluate_in_frame"), 
    constraintExpression("Constraint_expression"),
    useLowerBound("Lower_bound"),
    lowerBound("Lower_bound"),
    useUpperBound("Upper_bound"),
    upperBound("Upper_bound"),
    variableList("Variable"),
    initList("Initial_value"),
    lowerBoundList("Lower_bound"),
    upperBoundList("Upper_bound"),
    fileName("Filename"),
    paramNames("Parameter_names"),
    paramExprs("Parameter_expressions"),

    // Column
    ValueColumn("Value_column", "v"), 
    TimeColumn("Time_column", "t"), 
    IndexedTimeColumn("Indexed_time_column", "it"), 
    ParameterColumn("Parameter_column", "p"), 
    IndexedParameterColumn("Indexed_parameter_column", "ip"), 
    CoordinateColumn("Coordinate_column", "c"), 
    NodeColumn("Node_column", "n"), 
    IgnoredColumn("Ignored_column", "ic"), 

    // Column properties
    columnUnit("Unit"), 
    columnSourceFile("Source_filename"), 
    columnParameterName("Parameter_name"), 
    columnCoordinate("Coordinate"), 
    columnFrameType("Frame"), 
    columnVariableName("Variable_name"), 
    columnExpression("Expression"), 
    columnExpressionWeight("Expression_weight"),
    
    // Feature names
    Objective("Objective"), 
    Constraint("Constraint"), 
    ControlVariable("Control_variable"),
    ControlVariables("Control_variables"),
    Bounds("Bounds"),
    ProbeCoordinates("Probe_coordinates"),
    ExperimentalData("Experimental_data"),
    ExperimentalParameters("Experimental_parameters"),
    
    // Symbols
    controlVariableName("Control_variable_name", "p"),
    
    SensitivityWrtX("Sensitivity_wrt_x");

    /**
     * Runs once per constant when Res is initialized, registering this constant with whatever
     * items were given, one or two here.
     */
    Res(Object... items) {
      OptDB.getDataBase(this).add(this, items);
    }

    public String descr() {
      return OptDB.getDescr(this);
    }

    public String shortName() {
      return OptDB.getShortName(this);
    }
  };

  /**
   * Each variable registers a description key and a symbol, "obj" or "constr".
   */
  public enum Var implements VariableDataBase {
    objectiveValue("Objective_value", "obj"),
    constraintValue("Constraint_value", "constr");

    Var(Object... items) {
      OptDB.getDataBase(this).add(this, items);
    }

    public String descr() {
      return OptDB.getDescr(this);
    }

    /**
     * These getters all delegate to OptDB. Only the description and symbol are supplied by the
     * constructors.
     */
    public String symbol() {
      return OptDB.getSymbol(this);
    }

    public int[] size() {
      return OptDB.getSize(this);
    }

    public IPhysicalQuantity id() {
      return OptDB.getID(this);
    }

    public ParamSpec spec() {
      return OptDB.getSpec(this);
    }

    public String matName() {
      return OptDB.getMatName(this);
    }

    public int[] dimension() {
      return OptDB.getDimension(this);
    }

    public String unit() {
      return OptDB.getUnit(this);
    }
  }
  
  /**
   * Nothing is added in these hooks; entries come from the enum constructors above.
   */
  protected void initResources() {
  }

  protected void initVariables() {
  }
};
