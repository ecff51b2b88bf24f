// Stand-in for the host's API: a handle on one frame.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;

public class SimpleFrameHandle implements FrameHandle {
    private final Frame frame;

    public SimpleFrameHandle(Frame frame) {
        this.frame = frame;
    }

    public Frame getFrame() {
        return frame;
    }
}
