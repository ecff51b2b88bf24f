// Stand-in for the host's API: a list of study steps that a step can be added to.
package com.zentaria.model.internal;

public class PropFeatureList {
}
