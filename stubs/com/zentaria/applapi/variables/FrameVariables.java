// Stand-in for the host's API: the coordinates of a moving frame as one dependent variable, defined on a base frame.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.FrameReference;
import com.zentaria.model.internal.Frame;

public class FrameVariables extends FrameVariable {
    private final FrameReference reference;
    private String coordName;
    private String prefix = "";

    public FrameVariables(FrameReference reference, Frame base, String[] coordinates) {
        super(base, coordinates);
        this.reference = reference;
    }

    public void setCoordName(String name) {
        this.coordName = name;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getName() {
        return prefix + coordName;
    }

    @Override
    public String toString() {
        return "components=" + String.join(",", names()) + " reference=" + reference.getFrame().tag();
    }
}
