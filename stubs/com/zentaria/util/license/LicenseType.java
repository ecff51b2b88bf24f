// Stand-in for the host's API: the licences a feature can require.
package com.zentaria.util.license;

public enum LicenseType {
    ADVANCED_MATERIALS, ADVANCED_SOLIDS, ADVANCED_STRUCTURES
}
