// Stand-in for the host's API: expression settings under another name (see ExpressionSettings).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;

public class w extends ExpressionSettings {
    public w(ResourceDataBase res, String def) {
        super(res, def);
    }

    public w(ResourceDataBase res, String def, ResourceDataBase section) {
        super(res, def, section);
    }
}
