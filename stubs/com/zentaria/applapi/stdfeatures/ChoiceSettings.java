// Stand-in for the host's API: settings of a parameter chosen from a list; it starts as the first value of the list.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.bf;
import com.zentaria.model.applapi.ResourceDataBase;

public class ChoiceSettings implements bf {
    protected final ResourceDataBase res;

    public ChoiceSettings(ResourceDataBase res) {
        this.res = res;
    }

    @Override
    public void addProperties(PropertyBuilder props, ApplMode mode) {
        props.addParameter(res.name(), res.descr());
    }

    @Override
    public void setDefaults(PropertyBuilder props, ApplMode mode) {
        String[][] list = props.getValueList(res.name());
        if (list != null && list[0].length > 0) {
            props.setDefault(res.name(), list[0][0]);
        }
    }
}
