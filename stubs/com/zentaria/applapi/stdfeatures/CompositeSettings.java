// Stand-in for the host's API: settings shown as a group of other settings; the host runs the inner settings.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.bf;

public class CompositeSettings implements bf {
    private final FeatureSettings inner;

    public CompositeSettings(FeatureSettings inner, boolean flag1, boolean flag2) {
        this.inner = inner;
    }

    public FeatureSettings getInner() {
        return inner;
    }
}
