// Stand-in for the host's API: the reference frame of a frame variable.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;

public class FrameReference extends SimpleFrameHandle {
    public FrameReference(Frame frame) {
        super(frame);
    }
}
