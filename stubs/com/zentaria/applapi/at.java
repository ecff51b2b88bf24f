// Stand-in for the host's API: a section of a feature's settings; its calls return the section itself.
package com.zentaria.applapi;

import com.zentaria.nativeutil.properties.PropAnnotationInfo;

public class at {
    private final PropAnnotationInfo annotation = new PropAnnotationInfo();

    public at c() {
        return this;
    }

    public at d() {
        return this;
    }

    public at validate() {
        return this;
    }

    public PropAnnotationInfo annotate() {
        return annotation;
    }
}
