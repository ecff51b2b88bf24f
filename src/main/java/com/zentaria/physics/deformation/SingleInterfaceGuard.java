/*
 * Stops a second interface of the same kind from being added on the same geometry. It remembers
 * the physics interface it belongs to and checks each list ADD event against it.
 */
package com.zentaria.physics.deformation;

import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.events.LIST_EVENT_TYPES;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.FlLocale;

/**
 * <p>Only one module X interface is allowed on each geom.</p>
 */
public class SingleInterfaceGuard {

  private Physics physics;

  public SingleInterfaceGuard(PhysicsApp app) {
    this.physics = app.getModelApplMode();
  }

  /**
   * Other event types are ignored.
   */
  public void onEntityAdded(ModelEntityListEvent event) {
    if (event.getEventType().equals(LIST_EVENT_TYPES.ADD)) {
      PrimitiveModelEntity entity = event.getObject();
      if ((entity instanceof Physics)
              && (((Physics) entity).getApplmodeID().equals(physics.getApplmodeID()))) {
        // Same application mode and same geometry raise an FlException with a localized message
        // built from the interface's description.
        if (((Physics) entity).geom().equals(this.physics.geom())) {
          String msg = "Only_one_X_interface_is_allowed_in_each_model#";
          throw new FlException(msg + FlLocale.getString(physics.getApp().getDescr()));
        }
      }
    }
  }

}
