// Stand-in for the host's API: asks the material for properties; the host adds an input to the feature for each.
package com.zentaria.applapi;

import com.zentaria.applapi.util.MaterialProperty;

public interface MaterialPropertyUser {
    MaterialProperty[] getResources();
}
