// Stand-in for the host's API: options of a feature.
package com.zentaria.applapi;

public class FeatureOptions {
}
