package com.zentaria.physics.opt;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorSpec;

/**
 * Base of objectives compared with data from a file: the file name and the names and expressions
 * of its parameters. The subclass creates the model features from them.
 */
public abstract class ObjectiveFeature extends ObjectiveFeatureBase implements ModelContributor {

  public ObjectiveFeature(String name,
                          String descr,
                          String shortName,
                          ApplMode appl,
                          ResourceDataBase resources,
                          VariableDataBase variables)
  {
    // Name, description, short name and mode go to the base class.
    super(name, descr, shortName, appl);
  }

  public ModelContributor[] getGuiFeatures(PhysicsFeature feature, ApplMode appl) {
    // The objective is its own GUI contributor, so the host runs its model hooks along with the
    // others.
    return new ModelContributor[] { this };
  }

  /**
   * The name the objective's variable is given, the one the postprocessing uses too.
   */
  protected String getVariableName(PhysicsFeature feature) {
    // Variables and postprocessing share this name, so overriding it renames both.
    return varName(feature);
  }

  protected PropertyDef[] createSettings() {
    // The file settings come before the parameter settings, so the file name is defined first.
    return new PropertyDef[] {
        new FileSettings(OptDB.Res.fileName.name(), OptDB.Res.fileName.descr()),
        new ParameterSettings() };
  }

  /**
   * A file name parameter, empty until a file is chosen.
   */
  public static class FileSettings implements PropertyDef {
    private final String paramName;
    private final String descr;

    public FileSettings(String paramName, String descr) {
      this.paramName = paramName;
      this.descr = descr;
    }

    public void addProperties(PropertyBuilder props, ApplMode appl) {
      props.addParameter(paramName, descr);
    }

    public void setDefaults(PropertyBuilder props, ApplMode appl) {
      // An empty default means no file is chosen yet.
      props.setDefault(paramName, "");
    }
  }

  /**
   * The names of the parameters the data depend on and their expressions, none at first.
   */
  private static class ParameterSettings implements PropertyDef {
    public void addProperties(PropertyBuilder props, ApplMode appl) {
      // Names and expressions are two vectors that both start with length 0.
      props.addVectorParameter(OptDB.Res.paramNames.name(), new VectorSpec(0, OptDB.Res.paramNames.descr()));
      props.addVectorParameter(OptDB.Res.paramExprs.name(), new VectorSpec(0, OptDB.Res.paramExprs.descr()));
    }

    public void setDefaults(PropertyBuilder props, ApplMode appl) {
      props.setDefaultVector(OptDB.Res.paramNames.name(), new String[0]);
      props.setDefaultVector(OptDB.Res.paramExprs.name(), new String[0]);
    }
  }
}
