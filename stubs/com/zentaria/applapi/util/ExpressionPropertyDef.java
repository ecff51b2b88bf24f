// Stand-in for the host's API: expression settings under another name (see ExpressionSettings).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;

public class ExpressionPropertyDef extends ExpressionSettings {
    public ExpressionPropertyDef(ResourceDataBase res, String def) {
        super(res, def);
    }
}
