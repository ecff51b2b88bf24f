// Stand-in for the host's API: the properties (parameters) a feature defines in a PropertyRegistry; the host calls each hook in turn.
package com.zentaria.applapi;

public interface PropertyContributor {
    void defineVariables(PropertyRegistry registry, ApplModeInfo info);

    void defineExtraProperties(PropertyRegistry registry, ApplModeInfo info);

    void defineDefaults(PropertyRegistry registry, ApplModeInfo info);

    void defineDependencies(PropertyRegistry registry, ApplModeInfo info);

    void finishProperties(PropertyRegistry registry, ApplModeInfo info);
}
