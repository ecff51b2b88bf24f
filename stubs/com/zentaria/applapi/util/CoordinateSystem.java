// Stand-in for the host's API: a coordinate system, here always that of a frame.
package com.zentaria.applapi.util;

public interface CoordinateSystem extends FrameHandle {
}
