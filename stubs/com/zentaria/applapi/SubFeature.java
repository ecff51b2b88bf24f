// Stand-in for the host's API: a part of a feature that the host applies.
package com.zentaria.applapi;

public interface SubFeature {
}
