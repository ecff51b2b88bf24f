// Stand-in for the host's API: something a feature adds to the model through its makers.
package com.zentaria.applapi;

public interface Maker {
}
