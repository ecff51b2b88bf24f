/*
 * Feature maker that also accepts a source-to-destination connection pair.
 */
package com.zentaria.physics.feature;

import com.zentaria.applapi.FeatureMaker;

public interface ConnectionSink extends FeatureMaker {

    public abstract void addConnection(String src, String dst);
    
}
