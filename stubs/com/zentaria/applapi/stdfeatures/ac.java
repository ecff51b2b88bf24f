// Stand-in for the host's API: frame settings under another name (see FramePropertyDef).
package com.zentaria.applapi.stdfeatures;

import com.zentaria.model.applapi.ResourceDataBase;

public class ac extends FramePropertyDef {
    public ac(ResourceDataBase res) {
        super(res);
    }
}
