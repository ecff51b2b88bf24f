/*
 * Describes one column of the data table read by the least-squares objective, which creates one
 * instance per column type and attaches each as a child feature. The constructor turns the column
 * type into a kind string and an ordered list of the parameters that type exposes. createSettings
 * turns that list into one property control per entry. When the model is built, getColumnInfo
 * reads those parameters from the configured feature into the shared info object and returns a
 * copy of it.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.FeatureComponent;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.stdfeatures.ChoiceSettings;
import com.zentaria.applapi.util.ExpressionSettings;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;

public class ColumnSpecFeature extends ApplFeature
{
  /**
   * One object is reused by every getColumnInfo call. Kind is set once in the constructor, and the
   * other fields are overwritten from the feature's parameters, so callers receive a clone rather
   * than this instance.
   */
  ColumnInfo info = new ColumnInfo();
  
  /**
   * Parameters this column type shows, in display order; createSettings adds one control per entry
   * in this order.
   */
  ArrayList<OptDB.Res> columns;
  /**
   * Default unit for the column type; parameter, indexed-parameter and ignored columns never
   * assign it, so it stays null for them.
   */
  String unit;
  
  public static class ColumnInfo implements Cloneable
  {
    public String kind = "";
    public String name = "";
    public String expression = "";
    public String weight = "";
    public String sourceFile = "";
    public String unit = "";
    
    @Override
    public ColumnInfo clone()
    {
      ColumnInfo copy = null;
      try
      {
        // Because the class implements Cloneable, Object.clone does not throw here and the catch
        // is never reached. The copy is shallow, but every field is an immutable String, so later
        // writes to info do not reach a copy already returned.
        copy = (ColumnInfo) super.clone();
      }
      catch (CloneNotSupportedException e) {}
      
      return copy;
    }
  }
  
  /* Private type implementing the controls for the coordinate column */
  
  private class CoordinateSettings implements PropertyDef
  {
    public CoordinateSettings() {}
	/** Add controls */
    public void addProperties(PropertyBuilder props, ApplMode appl)
    {
       // The coordinate is entered in an edit field that has an extra frame-kind binding to the
       // frame-type parameter, which ties the coordinate choice to the selected frame.
       props.addParameter(
          OptDB.Res.columnCoordinate.name(),            // Parameter name
          OptDB.Res.columnCoordinate.descr())                    // Parameter description
          .annotate().editField()
          .addExtraBinding(
            PropAnnotationInfo.EditFieldInfo.ExtraBindingType.FRAME,
            OptDB.Res.columnFrameType.name());
    }
	/** Set the valid values */
    public void setValidValues(PropertyBuilder props, ApplMode appl)
    {
       props.setValidValueProviders(OptDB.Res.columnCoordinate.name(),
                                new IValidValueProvider[]{new CoordinateNameProvider()});
    }
	/** Set the default value */
    public void setDefaults(PropertyBuilder props, ApplMode appl)
    {
  	    // The default "1" picks the first coordinate of the frame; getColumnInfo turns this
  	    // 1-based value into array index 0.
  	    props.setDefault(OptDB.Res.columnCoordinate.name(), "1");
    }

    public void updateProperties(PropertyBuilder props, ApplMode appl) {}

    public void checkProperties(PropertyBuilder props, ApplMode appl) {}
  }
    private static class CoordinateNameProvider implements IValidValueProvider
    {        
       /** Clone this object */
       @Override
       public IValidValueProvider clone()
       {
          try
          {
             return (IValidValueProvider) super.clone();
          }
          catch (CloneNotSupportedException cnse)
          {
             return null;
          }
       }
       
       /** Get the descriptions of the possible values */
       public String[] getValidValueDescrs(ParameterContainer container)
       {
          // Descriptions are the coordinate names of the space dimension for the frame stored in
          // the container's frame-type parameter. The container must be a PhysicsFeature, and the
          // stored string must match a FrameType constant name, otherwise the cast or valueOf
          // throws.
          return ((PhysicsFeature) container).getApplmode().getApp().getSDim(
                  FrameType.valueOf(
                     ((PhysicsFeature) container).getString(OptDB.Res.columnFrameType.name()))).getCoordNames();
       }
       
       /** Get the possible values */
       public String[] getValidValues(ParameterContainer container)
       {
         // These three fixed values pair by position with the coordinate names returned above, so
         // value "2" is shown as the second name.
         return new String[] {"1", "2", "3"};
       }
    }
  
  public ColumnSpecFeature(OptDB.Res type, IApplMode appMode)
  {
    super(type, appMode);
    columns = new ArrayList<OptDB.Res>();
    // The kind string is what the least-squares objective writes into its column type list. The
    // time column adds no parameters and takes only its "s" unit; parameter and ignored columns
    // leave unit unset.
    switch (type)
    {
      case ValueColumn:
        info.kind = "value";
        columns.add(OptDB.Res.columnExpression);
        columns.add(OptDB.Res.columnVariableName);
        columns.add(OptDB.Res.columnExpressionWeight);
        unit = "";
        break;
      case TimeColumn:
        info.kind = "time";
        unit = "s";
        break;
      case IndexedTimeColumn:
        info.kind = "timeindex";
        columns.add(OptDB.Res.columnSourceFile);
        unit = "s";
        break;
      case ParameterColumn:
        info.kind = "param";
        columns.add(OptDB.Res.columnParameterName);
        break;
      case IndexedParameterColumn:
        info.kind = "paramindex";
        columns.add(OptDB.Res.columnParameterName);
        columns.add(OptDB.Res.columnSourceFile);
        break;
      case CoordinateColumn:
        info.kind = "coord";
        columns.add(OptDB.Res.columnCoordinate);
        columns.add(OptDB.Res.columnFrameType);
        unit = "m";
        break;
      case NodeColumn:
        info.kind = "node";
        columns.add(OptDB.Res.columnSourceFile);
        columns.add(OptDB.Res.columnFrameType);
        unit = "m";
        break;
      case IgnoredColumn:
        info.kind = "none";
        break;
    }
  }

  @Override
  public boolean useCustomizedGui(IApplMode appmode) {
    return false;
  }
  
  public ModelContributor[] getContributors(PhysicsFeature feat, ApplMode appl)
  {
    return new ModelContributor[]{};
  }

  @Override
  protected PropertyDef[] createSettings()
  {
       ArrayList<PropertyDef> settings = new ArrayList<PropertyDef>();
       // Each listed parameter gets its own control, built according to its kind; the expression,
       // parameter-name and variable-name entries all get an empty default.
       for (OptDB.Res col: columns)
       {
           switch (col)
           {
           case columnCoordinate:
               settings.add(new CoordinateSettings());
               break;
           case columnSourceFile:
               settings.add(new ObjectiveFeature.FileSettings(col.name(), col.descr()));
               break;
           case columnExpression:
           case columnParameterName:
           case columnVariableName:
               settings.add(new ExpressionSettings(col, "")); // no default value required
               break;
           case columnUnit:
               settings.add(new ExpressionSettings(col, unit));
               break;
           case columnExpressionWeight:
               settings.add(new ExpressionSettings(col, "1"));
               break;
           case columnFrameType:
               settings.add(new ChoiceSettings(col)
            {
                @Override
                public void setValidValues(PropertyBuilder props, ApplMode appl)
                {
                    // Offers two frame types: the first row holds the stored values (frame type
                    // names) and the second row holds the matching descriptions.
                    props.setValueList(col.name(), new String[][] {
                        {VariableDB.ApiRes.T.frameType().name(), VariableDB.ApiRes.U.frameType().name()},
                        {VariableDB.ApiRes.T.descr(), VariableDB.ApiRes.U.descr()}});
                }
            });
           }
       }
      return settings.toArray(new PropertyDef[0]);
  }
  
  public FeatureComponent[] getComponents(PhysicsFeature feat, ApplMode appl)
  {
    return new FeatureComponent[]{};
  }
  
  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.CONTRIBUTING;
  }
  
  protected int[] getSpatialDims(ApplMode appl, int selclassid)
  {
    return new int[]{-1};
  }

  public LicenseType[] licenseRequirements()
  {
    return new LicenseType[]{};
  }

  public ColumnInfo getColumnInfo(PhysicsFeature feature)
  {
      // The checks run in a fixed order and later ones win, so when a feature has both a variable
      // name and a parameter name, the parameter name ends up in name. A parameter the feature
      // lacks leaves its field at whatever value info already holds.
      if (feature.hasParam(OptDB.Res.columnExpression.name()))
          info.expression = feature.getString(OptDB.Res.columnExpression.name());
      if (feature.hasParam(OptDB.Res.columnExpressionWeight.name()))
          info.weight = feature.getString(OptDB.Res.columnExpressionWeight.name());
      if (feature.hasParam(OptDB.Res.columnVariableName.name()))
          info.name = feature.getString(OptDB.Res.columnVariableName.name());
      if (feature.hasParam(OptDB.Res.columnParameterName.name()))
          info.name = feature.getString(OptDB.Res.columnParameterName.name());
      if (feature.hasParam(OptDB.Res.columnUnit.name()))
          info.unit = feature.getString(OptDB.Res.columnUnit.name());
      if (feature.hasParam(OptDB.Res.columnSourceFile.name()))
          info.sourceFile = feature.getString(OptDB.Res.columnSourceFile.name());

      if (feature.hasParam(OptDB.Res.columnCoordinate.name()))
      {
          // Example: frame parameter set to a valid FrameType name and coordinate set to "2" gives
          // coordIdx 2, so name becomes the second coordinate name of that frame. Expression is
          // replaced by the frame name, which the objective compares across coordinate columns.
          FrameType ftype = FrameType.valueOf(feature.getString(OptDB.Res.columnFrameType.name()));
          final int coordIdx = Integer.valueOf(feature.getString(OptDB.Res.columnCoordinate.name())).intValue();
          info.expression = ftype.name();
          info.name = feature.getApplmode().getApp().getSDim(ftype).getCoordNames()[coordIdx - 1];
      }
      else if (feature.hasParam(OptDB.Res.columnFrameType.name()))
      {
          // Columns that have a frame type but no coordinate, the node columns, store the frame
          // type string as their name.
          info.name = feature.getString(OptDB.Res.columnFrameType.name());
      }
      // Returning a copy keeps each caller's result fixed while the next call rewrites info for
      // another column.
      return info.clone();
  }
}
