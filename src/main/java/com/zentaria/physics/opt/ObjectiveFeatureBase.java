/*
 * Base for objective features, providing their postprocessing entries. It exposes one global
 * expression, the scoped objective variable named by varName. It offers no scalar or vector domain
 * expressions.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.IApplPostInfoProvider;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.ExpressionInfo;

public abstract class ObjectiveFeatureBase extends ApplFeature implements IApplPostInfoProvider {

  public ObjectiveFeatureBase(String name, 
                              String descr,
                              String shorttag,
                              IApplMode mode) 
  {
    super(name, descr, shorttag, mode);
  }

  public ObjectiveFeatureBase(ResourceDataBase res, IApplMode mode) {
    super(res, mode);
  }

  public ExpressionInfo.Data[] getGlobalPostExprs(IApplMode mode, 
      PhysicsFeature pf) 
  {
    // With scopeDot "opt." and tag "iobj1", the exposed expression is "opt.iobj1". Its description
    // always comes from OptDB.Var.objectiveValue.
    String refScope = pf.scopeDot();
    String varname = varName(pf);
    String desc =  OptDB.Var.objectiveValue.descr();

    return new ExpressionInfo.Data[] { new ExpressionInfo.Data(refScope + varname, desc ) };
  }

  public ExpressionInfo.Data[] getScalarDomainPostExprs(IApplMode mode, 
                                                        PhysicsFeature pf, 
                                                        int dim) 
  {
    return new ExpressionInfo.Data[0];
  }
  
  public ExpressionInfo.Data[] getVectorDomainPostExprs(IApplMode mode,
                                                        PhysicsFeature pf, 
                                                        int dim) 
  {
    return new ExpressionInfo.Data[0];
  }
  
  /**
   * Subclasses use this both when defining the objective variable and when setting the objective
   * node's varname, so overriding it renames both consistently.
   */
  protected String varName(PhysicsFeature feature) {
      return feature.tag();
  }
}
