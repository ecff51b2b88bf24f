// Stand-in for the host's API: a property of a physics interface that adds coordinate system hooks, makers and settings handlers.
package com.zentaria.applapi;

import com.zentaria.applapi.groups.GroupItem;
import com.zentaria.model.internal.physics.PhysicsProp;

public abstract class ApplPropBase extends PhysicsPropertyBase {
    protected ApplPropBase(String name, String descr, ApplApi app) {
        super(name, descr, app);
    }

    public CoordsysHook[] getPropItems(PhysicsProp prop, ApplApi app) {
        return new CoordsysHook[0];
    }

    /** The makers the property adds to the model. */
    public Maker[] getActiveLayers(PhysicsProp prop, ApplApi app) {
        return new Maker[0];
    }

    protected SettingsHandler[] getSettingsHandlers() {
        return new SettingsHandler[0];
    }

    protected GroupItem[] getGroupItems(ApplApi app, PhysicsProp prop) {
        return new GroupItem[0];
    }

    public SettingsHandler[] getHandlers() {
        return getSettingsHandlers();
    }
}
