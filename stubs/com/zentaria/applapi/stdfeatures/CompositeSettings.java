// Stand-in for the host's API: settings shown as a group of other settings; the host runs the inner settings.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.bf;

public class CompositeSettings implements bf {
    private final PropertyDef inner;

    public CompositeSettings(PropertyDef inner, boolean flag1, boolean flag2) {
        this.inner = inner;
    }

    public PropertyDef getInner() {
        return inner;
    }
}
