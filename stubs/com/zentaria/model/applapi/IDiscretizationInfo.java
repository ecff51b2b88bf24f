// Stand-in for the host's API: the discretization of a dependent variable.
package com.zentaria.model.applapi;

public interface IDiscretizationInfo {
    int getShapeOrder(Object context);

    String getIntegrationOrder(Object context);
}
