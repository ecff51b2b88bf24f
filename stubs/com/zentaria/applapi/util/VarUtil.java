// Stand-in for the host's API: helpers that build expressions.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.Expression;

import java.util.ArrayList;
import java.util.List;

public class VarUtil {
    /** The frame's coordinates as a vector, 0 out of the frame's plane. */
    public static Expression coordinates(FrameHandle frame, boolean scoped) {
        String[] all = frame.getFrame().coord();
        for (int i = frame.getFrame().inPlaneCoord().length; i < all.length; i++) {
            all[i] = "0";
        }
        return new Expression(frame, null, all);
    }

    public static Expression function(String name, Expression[] args) {
        List<String> a = new ArrayList<>();
        for (Expression e : args) {
            a.add(e.toString());
        }
        return new Expression(name + "(" + String.join(",", a) + ")");
    }
}
