// Stand-in for the host's API: a property of a physics interface.
package com.zentaria.model.internal.physics;

import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PrimitiveModelEntity;

public class PhysicsProp extends ModelEntity {
    public PhysicsProp(String tag, PrimitiveModelEntity container) {
        super(tag, container);
    }

    public Physics getApplmode() {
        return (Physics) getContainer();
    }

    public String[] getStringArray(String name) {
        return getParamValue(name).getStringArray(getSpec(name));
    }

    public void set(String name, String value) {
        setParamValue(name, new String[][] {{value}});
    }

    /** The tags of a list of properties. */
    public interface Tags {
        String[] tags();
    }
}
