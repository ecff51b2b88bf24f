// Stand-in for the host's API: a feature of a physics interface.
package com.zentaria.model.applapi;

public interface IApplFeature {
    enum Type {
        EXCLUSIVE, CONTRIBUTING
    }
}
