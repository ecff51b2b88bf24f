// Stand-in for the host's API: the host's standard constraint parameters of a feature.
package com.zentaria.applapi.stdfeatures;

public class ConstraintVariable extends StdFeatureSettings {
}
