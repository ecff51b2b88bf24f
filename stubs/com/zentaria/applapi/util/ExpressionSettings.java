// Stand-in for the host's API: settings of one expression parameter, named after its resource, with a default.
// One type under three names, ExpressionSettings <- ExpressionPropertyDef, w.
package com.zentaria.applapi.util;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.bf;
import com.zentaria.model.applapi.ResourceDataBase;

public class ExpressionSettings implements bf {
    private final ResourceDataBase res;
    private final String def;
    private final ResourceDataBase section;

    public ExpressionSettings(ResourceDataBase res, String def) {
        this(res, def, null);
    }

    public ExpressionSettings(ResourceDataBase res, String def, ResourceDataBase section) {
        this.res = res;
        this.def = def;
        this.section = section;
    }

    @Override
    public void addProperties(PropertyBuilder props, ApplMode mode) {
        props.addParameter(res.name(), res.descr());
        if (section != null) {
            props.b(section.descr(), res.name());
        }
    }

    @Override
    public void setDefaults(PropertyBuilder props, ApplMode mode) {
        props.setDefault(res.name(), def);
    }
}
