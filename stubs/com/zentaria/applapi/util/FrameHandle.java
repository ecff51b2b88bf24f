// Stand-in for the host's API: a handle on a frame.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;

public interface FrameHandle {
    Frame getFrame();

    default FrameType getFrameType() {
        return FrameType.getFrameType(getFrame());
    }
}
