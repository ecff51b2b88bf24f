// Stand-in for the host's API: adds settings to a feature's resource set; the host calls these in this order.
package com.zentaria.applapi;

public interface ResourceMaker {
    void addVariables(ResourceSet res, PhysicsApp app);

    void setDefaults(ResourceSet res, PhysicsApp app);

    void configure(ResourceSet res, PhysicsApp app);

    void describe(ResourceSet res, PhysicsApp app);

    void setAllowedValues(ResourceSet res, PhysicsApp app);
}
