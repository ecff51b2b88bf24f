/*
 * Specializes FeatureWrapper into an infinite-element feature whose coordinate evaluation scales
 * coordinates through ScalingUtil.scaledCoordinates using two length settings, L and G. Its
 * settings handlers are the base ModelSetup followed by InfiniteSetup, which adds both lengths as
 * required quantities with defaults based on the mode's identifier and puts them in an advanced
 * section.
 */
package com.zentaria.physics.features;

import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.util.coord.ScalingUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.SelectionEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.nativeutil.properties.IAnnotation;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.ArrayUtil;

public abstract class InfiniteElement extends FeatureWrapper
{
  public InfiniteElement(ApplApi apiInterface, ApiFeature... apiEqnFeatures)
  {
    // Both constructors without a resource argument use PhysicsDB.Res.InfiniteElements.
    super(PhysicsDB.Res.InfiniteElements, apiInterface, apiEqnFeatures);
  }

  public InfiniteElement(ApplApi apiInterface, String... eqnTags)
    throws FlException
  {
    super(PhysicsDB.Res.InfiniteElements, apiInterface, eqnTags);
  }

  public InfiniteElement(ResourceDataBase res, ApplApi apiInterface, ApiFeature... apiEqnFeatures)
    throws FlException
  {
    super(res, apiInterface, apiEqnFeatures);
  }

  @Override
  public Expr evaluate(SelectionEntity feature, StudyFeature study, Expr da, Expr dae, Expr Rb, Expr I0, Selection sel)
  {
    Expr rv;

    // While the wrapper is recording assignments, the placeholder "0" is returned; otherwise G and
    // L are read as expression strings and passed to the scaling together with the geometry
    // arguments.
    if (!recordAssignment(Rb, dae, I0, sel)) {
      PhysicsFeature phys = (PhysicsFeature)feature;
      rv = ScalingUtil.scaledCoordinates(new Expr(phys.getString(VariableDB.ApiVar.G.name())), new Expr(phys.getString(VariableDB.ApiVar.L.name())), da, dae, Rb, I0);
    }
    else
    {
      rv = new Expr("0");
    }
    return rv;
  }

  @Override
  protected SettingsHandler[] getSettingsHandlers()
  {
    return (SettingsHandler[])ArrayUtil.concat(new SettingsHandler[][] { super.getSettingsHandlers(), { new InfiniteSetup() } });
  }

  private static class InfiniteSetup
    implements SettingsHandler
  {
    public void onCreate(FeatureSettings apiComponent, ApplApi apiInterface)
    {
    }

    public void setDefaults(FeatureSettings apiComponent, ApplApi apiInterface)
    {
      // With mode identifier prefix "m1.", L defaults to "1e3*m1.A" and G to "5*m1.y"; A is the
      // geometry size assigned by CoordsysCreator.
      apiComponent.setDefault(VariableDB.ApiVar.L.name(), "1e3*" + apiInterface.getModelApplMode().identifierDot() + VariableDB.ApiVar.A.name());

      apiComponent.setDefault(VariableDB.ApiVar.G.name(), "5*" + apiInterface.getModelApplMode().identifierDot() + VariableDB.ApiVar.y.name());
    }

    public void createSettingsPage(FeatureSettings apiComponent, ApplApi apiInterface)
    {
      apiComponent.createGroup("Parameters", new String[] { VariableDB.ApiVar.L.name(), VariableDB.ApiVar.G.name() }).asSection();

      // The Parameters section is marked advanced, so the defaults usually apply unless the user
      // opens it.
      apiComponent.group("Parameters").annotate().advanced().type(IAnnotation.AdvancedType.ADVANCED);
    }

    public void defineParameters(FeatureSettings apiComponent, ApplApi apiInterface)
    {
      apiComponent.addQuantity(VariableDB.ApiVar.L.name(), VariableDB.ApiVar.L.descr(), PhysicalQuantityID.LENGTH).annotate().value().required();

      apiComponent.addQuantity(VariableDB.ApiVar.G.name(), VariableDB.ApiVar.G.descr(), PhysicalQuantityID.LENGTH).annotate().value().required();
    }

    public void defineOptions(FeatureSettings apiComponent, ApplApi apiInterface)
    {
    }
  }
}
