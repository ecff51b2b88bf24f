// Stand-in for the host's API: the properties (parameters) a feature defines in a PropertyRegistry; the host calls each hook in turn.
package com.zentaria.applapi;

public interface PropertyContributor {
    default void defineVariables(PropertyRegistry registry, ApplModeInfo info) {
    }

    default void defineExtraProperties(PropertyRegistry registry, ApplModeInfo info) {
    }

    default void defineDefaults(PropertyRegistry registry, ApplModeInfo info) {
    }

    default void defineDependencies(PropertyRegistry registry, ApplModeInfo info) {
    }

    default void finishProperties(PropertyRegistry registry, ApplModeInfo info) {
    }
}
