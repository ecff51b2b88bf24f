// Stand-in for the host's API: variables of a physics interface.
package com.zentaria.applapi;

public class ApplModeSource {
    public ApplModeSource(ApplMode app) {
    }
}
