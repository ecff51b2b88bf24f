/*
 * For each physical quantity given at construction, adds a shape variable and a constraint that
 * ties the values on the two sides of an interior boundary. Both passes look up the quantity's
 * field variable and skip any quantity for which the model has none. Subclasses supply the
 * weighting expression through createQuantityField.
 */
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

public abstract class AbstractQuantityFeature extends AbstractApplFeature
  implements BoundaryContributor
{
  /**
   * Varargs array as passed in; if it is empty, both passes add nothing.
   */
  protected IPhysicalQuantity[] quantities;

  public AbstractQuantityFeature(ResourceDataBase resource, ApplModeInfo app, IPhysicalQuantity... quantities)
  {
    super(resource, app);
    this.quantities = quantities;
  }

  public int[] getTopDimIndex(ApplModeInfo app, int smax)
  {
    // Uses one below the largest space dimension.
    return new int[] { app.getSDimMax() - 1 };
  }

  public BoundaryContributor[] getAuxFeatures(PhysicsFeature feature, ApplModeInfo app)
  {
    return new BoundaryContributor[] { this };
  }

  public DomainType[] getDomainTypes(int sdim, ApplModeInfo app)
  {
    return new DomainType[] { DomainType.INTERIOR };
  }

  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.EXCLUSIVE;
  }

  public void addShapeVariables(Appl2Model model, ApplModeInfo app, PhysicsFeature feature)
  {
    for (IPhysicalQuantity quantity : this.quantities)
    {
      FieldVariable variable = model.getQuantityVariable(quantity, new String[0]);
      if (variable == null)
        continue;
      VariableInfo info = VariableInfo.shape(model.getShape(variable.getShapeName()), feature).id(quantity).announce(true).useSlit(true).description(quantity.descr());
      model.addShapeVariable(variable, feature.selection(), info);
    }
  }

  public void addDifferenceAssignments(Appl2Model model, ApplModeInfo app, PhysicsFeature feature)
  {
    for (IPhysicalQuantity quantity : this.quantities)
    {
      FieldVariable variable = model.getQuantityVariable(quantity, new String[0]);
      if (variable == null)
        continue;
      // The same field weights both sides. For example, with field 2, down 3 and up 3 the residual
      // is 2*3 - 2*3 = 0, while any jump between the sides leaves it non-zero.
      Expression quantityField = createQuantityField(model, app, feature, quantity);
      // difference between the "down" and "up" side values
      model.addConstraint(quantityField.multiply(variable.getExpression().applyFunction("down")).minus(quantityField.multiply(variable.getExpression().applyFunction("up"))), feature.selection(), new boolean[] { true });
    }
  }

  protected abstract Expression createQuantityField(Appl2Model model, ApplModeInfo app, PhysicsFeature feature, IPhysicalQuantity quantity);
}
