package com.zentaria.physics.features;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.BoundaryContributor;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Exclusive boundary feature on interior boundaries. For each quantity it adds a shape variable
 * and a constraint between the two sides.
 */
public abstract class AbstractQuantityFeature extends AbstractApplFeature
  implements BoundaryContributor
{
  protected IPhysicalQuantity[] quantities;

  public AbstractQuantityFeature(ResourceDataBase paramResourceDataBase, ApplModeInfo paramApplModeInfo, IPhysicalQuantity... paramArrayOfIPhysicalQuantity)
  {
    super(paramResourceDataBase, paramApplModeInfo);
    this.quantities = paramArrayOfIPhysicalQuantity;
  }

  public int[] getTopDimIndex(ApplModeInfo paramApplModeInfo, int paramInt)
  {
    // One level below the maximum space dimension, e.g. 3 gives 2.
    return new int[] { paramApplModeInfo.getSDimMax() - 1 };
  }

  public BoundaryContributor[] getAuxFeatures(PhysicsFeature paramPhysicsFeature, ApplModeInfo paramApplModeInfo)
  {
    return new BoundaryContributor[] { this };
  }

  public DomainType[] getDomainTypes(int paramInt, ApplModeInfo paramApplModeInfo)
  {
    return new DomainType[] { DomainType.INTERIOR };
  }

  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.EXCLUSIVE;
  }

  public void addShapeVariables(Appl2Model paramAppl2Model, ApplModeInfo paramApplModeInfo, PhysicsFeature paramPhysicsFeature)
  {
    for (IPhysicalQuantity localIPhysicalQuantity : this.quantities)
    {
      FieldVariable localFieldVariable = paramAppl2Model.getQuantityVariable(localIPhysicalQuantity, new String[0]);
      // Quantities without a field variable in this model are skipped, both here and in
      // addDifferenceAssignments.
      if (localFieldVariable == null)
        continue;
      // The variable uses the shape of its own field, takes its id and description from the
      // quantity, and is announced with useSlit set.
      VariableInfo localVariableInfo = VariableInfo.shape(paramAppl2Model.getShape(localFieldVariable.getShapeName()), paramPhysicsFeature).id(localIPhysicalQuantity).announce(true).useSlit(true).description(localIPhysicalQuantity.descr());
      paramAppl2Model.addShapeVariable(localFieldVariable, paramPhysicsFeature.selection(), localVariableInfo);
    }
  }

  public void addDifferenceAssignments(Appl2Model paramAppl2Model, ApplModeInfo paramApplModeInfo, PhysicsFeature paramPhysicsFeature)
  {
    for (IPhysicalQuantity localIPhysicalQuantity : this.quantities)
    {
      FieldVariable localFieldVariable = paramAppl2Model.getQuantityVariable(localIPhysicalQuantity, new String[0]);
      if (localFieldVariable == null)
        continue;
      // The field scales both sides, so the constraint is field*down(u) minus field*up(u) on the
      // selection.
      Expression localExpression = createQuantityField(paramAppl2Model, paramApplModeInfo, paramPhysicsFeature, localIPhysicalQuantity);
      // difference between the "down" and "up" side values
      paramAppl2Model.addConstraint(localExpression.multiply(localFieldVariable.getExpression().applyFunction("down")).minus(localExpression.multiply(localFieldVariable.getExpression().applyFunction("up"))), paramPhysicsFeature.selection(), new boolean[] { true });
    }
  }

  protected abstract Expression createQuantityField(Appl2Model paramAppl2Model, ApplModeInfo paramApplModeInfo, PhysicsFeature paramPhysicsFeature, IPhysicalQuantity paramIPhysicalQuantity);
}
