// Stand-in for the host's API: an equation that a feature adds.
package com.zentaria.applapi;

public interface EquationFeature {
}
