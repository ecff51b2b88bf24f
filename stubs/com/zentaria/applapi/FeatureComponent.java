// Stand-in for the host's API: a component of a feature.
package com.zentaria.applapi;

public interface FeatureComponent {
}
