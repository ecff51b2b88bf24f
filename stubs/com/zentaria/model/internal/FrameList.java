// Stand-in for the host's API: the frames of the model.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FrameList implements Iterable<Frame> {
    private final Model model;
    private final List<Frame> frames = new ArrayList<>();

    public FrameList(Model model) {
        this.model = model;
    }

    /** prefix followed by the lowest number from 1 that no tag has yet. */
    static String uniquetag(String prefix, List<String> tags) {
        int n = 1;
        while (tags.contains(prefix + n)) {
            n++;
        }
        return prefix + n;
    }

    public String uniquetag(String prefix) {
        List<String> tags = new ArrayList<>();
        frames.forEach(f -> tags.add(f.tag()));
        return uniquetag(prefix, tags);
    }

    Frame add(Frame frame) {
        frames.add(frame);
        return frame;
    }

    /** A new frame with the default coordinate names. */
    public Frame create(String tag, String geom) {
        return add(new Frame(tag, new String[] {"x", "y", "z"}, model.getGeom().getSdim(), model));
    }

    public void remove(String tag) {
        frames.removeIf(f -> f.tag().equals(tag));
    }

    public Iterator<Frame> iterator() {
        return frames.iterator();
    }
}
