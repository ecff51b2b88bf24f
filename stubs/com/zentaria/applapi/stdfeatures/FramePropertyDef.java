// Stand-in for the host's API: settings of a frame parameter, named after its resource; it starts as the interface's frame.
// One type under two names, FramePropertyDef <- ac.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.model.applapi.ResourceDataBase;

public class FramePropertyDef extends ChoiceSettings {
    public FramePropertyDef(ResourceDataBase res) {
        super(res);
    }

    @Override
    public void setDefaults(PropertyBuilder props, ApplMode mode) {
        props.setDefault(res.name(), mode.getSelectedFrameType().name());
    }
}
