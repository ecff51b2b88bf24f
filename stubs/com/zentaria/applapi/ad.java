// Stand-in for the host's API: a model contributor under another name (see ModelContributor).
package com.zentaria.applapi;

public interface ad extends ModelContributor {
}
