/*
 * Defines the least-squares objective, whose children are the column features and whose model
 * output is one LeastSquares objective. getChildFeatures lists the column types the user can add.
 * createModelFeatures creates the objective, copies the file and parameter settings onto it, then
 * walks the active columns in order. For each column it gathers kind, expression, weight, name,
 * source file and unit into parallel arrays. It also checks that all coordinate columns use one
 * frame and records that frame when the selection is not global.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.util.exceptions.FlException;

import java.util.ArrayList;
import java.util.Iterator;

public class LeastSquaresObjectiveFeature extends ObjectiveFeature
{
  /**
   * Assigned only by the second constructor; an instance built with the ApplMode-only constructor
   * keeps both null.
   */
  protected ResourceDataBase resources;
  protected VariableDataBase variables;
  
  public LeastSquaresObjectiveFeature(ApplMode appl)
  {
    super(OptDB.Res.LeastSquaresObjective.name(),
            OptDB.Res.LeastSquaresObjective.descr(),
            OptDB.Res.LeastSquaresObjective.shortName(),
            appl, OptDB.Res.objectiveExpression, OptDB.Var.objectiveValue);
  }

  public LeastSquaresObjectiveFeature(String name, String descr, String shortName,
          ApplMode appl, ResourceDataBase resources, VariableDataBase variables) throws FlException
  {
      super(name, descr, shortName, appl, resources, variables);
      this.resources = resources;
      this.variables = variables;
  }
  
  @Override
  public int[] getSpatialDims(ApplMode appl, int sclass)
  {
    // Enable all spatial dimensions up to the physics spatial dimension
    return com.zentaria.util.methods.IntArrays.range(0,1, appl.getSDimMax());
  }

  public SDimType[] getSupportedSDimTypes() {
    return new SDimType[]{
        SDimType.ZEROD,
        SDimType.ONED,
        SDimType.TWOD,
        SDimType.THREED,
        SDimType.AXI1D,
        SDimType.AXI2D,
        SDimType.ND};
  }

  
  @Override
  public ApplFeature[] getChildFeatures(ApplMode appl)
  {
    ArrayList<ApplFeature> ret = new ArrayList<ApplFeature>();
    
    // The order of this list is the order in which the column types are offered. Coordinate and
    // node columns are added only when the application has at least one spatial dimension.
    ret.add(new ColumnSpecFeature(OptDB.Res.ValueColumn, appl));
    ret.add(new ColumnSpecFeature(OptDB.Res.TimeColumn, appl));
    ret.add(new ColumnSpecFeature(OptDB.Res.IndexedTimeColumn, appl));
    ret.add(new ColumnSpecFeature(OptDB.Res.ParameterColumn, appl));
    ret.add(new ColumnSpecFeature(OptDB.Res.IndexedParameterColumn, appl));
    if (appl.getNSDims() > 0)
    {
        ret.add(new ColumnSpecFeature(OptDB.Res.CoordinateColumn, appl));
        ret.add(new ColumnSpecFeature(OptDB.Res.NodeColumn, appl));
    }
    ret.add(new ColumnSpecFeature(OptDB.Res.IgnoredColumn, appl));
    return ret.toArray(new ApplFeature[0]);
  }

  @Override
  public void createModelFeatures(Appl2Model model, ApplMode appl, PhysicsFeature feat)
  {
    Model zentariaModel = model.getModel();
    PropFeature leastSquaresFeature;
    // A new objective of type "LeastSquares" gets a unique tag based on "locallsq". It is linked
    // back to the physics feature and marked as derived from it.
    leastSquaresFeature =
            zentariaModel.opt()
              .objective()
              .create(zentariaModel.opt()
                        .objective()
                        .uniquetag("locallsq"),"LeastSquares");
    
    com.zentaria.applapi.FeatureLinks.link(feat, leastSquaresFeature);
    leastSquaresFeature.setDerivedFrom(feat);

    // The variable name carries the model prefix, so it is unique across the whole model.
    leastSquaresFeature.set("varname", model.getPrefix() + getVariableName(feat));
    leastSquaresFeature.set("filename",feat.getString(OptDB.Res.fileName.name()));
    leastSquaresFeature.set("paramnames", feat.getStringArray(OptDB.Res.paramNames.name()));
    leastSquaresFeature.set("paramexprs", feat.getStringArray(OptDB.Res.paramExprs.name()));
    
    // Iterate over column subfeatures
    ArrayList<String> typeList = new ArrayList<String>();
    ArrayList<String> exprList = new ArrayList<String>();
    ArrayList<String> weightList = new ArrayList<String>();
    ArrayList<String> nameList = new ArrayList<String>();
    ArrayList<String> sourceList = new ArrayList<String>();
    ArrayList<String> unitList = new ArrayList<String>();
    String frameType = "";
    for (Iterator<?> it = feat.feature().iterator(); it.hasNext();)
    {
      PhysicsFeature scol = (PhysicsFeature) it.next();
      // Any child that is not a column feature throws, even if that child is inactive, because
      // this check comes before the activity test.
      if (! (scol.getApplfeature() instanceof ColumnSpecFeature))
        throw new MultiphysicsException("Internal error: only column " +
                "specification subfeatures are allowed.");
      
      // Inactive columns add nothing to any list, so the arrays stay aligned and contain active
      // columns only.
      if (!(scol.isActive()))
          continue;
      
      ColumnSpecFeature col = (ColumnSpecFeature) scol.getApplfeature();
      
      ColumnSpecFeature.ColumnInfo colInfo = 
              col.getColumnInfo(scol);
      
      typeList.add(colInfo.kind);
      
      if (colInfo.kind.compareTo("coord") == 0)
      {
          // frameType starts empty, so the first coordinate column sets it. Example: first
          // coordinate column in frame A sets frameType to A; a later one in frame A passes, while
          // one in frame B finds a non-empty, different value and throws.
          if (frameType.compareTo(colInfo.expression) != 0)
          {
              if (frameType.length() > 0)
                throw new MultiphysicsException(
                        "The_same_frame_must_be_used_for_all_coordinates_in_LSQ_objective");
              frameType = colInfo.expression;
          }
      }
      
      exprList.add(colInfo.expression);
      weightList.add(colInfo.weight);
      nameList.add(colInfo.name);
      sourceList.add(colInfo.sourceFile);
      unitList.add(colInfo.unit);
    }
    
    // Each array has one entry per active column and is empty when no column is active.
    leastSquaresFeature.set("columntypes",
            typeList.toArray(new String[0]));
    leastSquaresFeature.set("columnexprs",
            exprList.toArray(new String[0]));
    leastSquaresFeature.set("columnexprsweights",
            weightList.toArray(new String[0]));
    leastSquaresFeature.set("columnnames",
            nameList.toArray(new String[0]));
    leastSquaresFeature.set("columnsources",
            sourceList.toArray(new String[0]));
    leastSquaresFeature.set("columnunits",
            unitList.toArray(new String[0]));

    // Ensure the selection is not global
    if (!feat.selection().isGlobal())
    {
        leastSquaresFeature.set("usedframe", frameType);
    }
    else
    {
      throw new MultiphysicsException("Internal error: selection is " +
              "global in LeastSquaresObjective");
    }
  }
}
