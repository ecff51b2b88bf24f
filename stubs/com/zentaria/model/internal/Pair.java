// Stand-in for the host's API: a pair of selections, source and destination, in their frames.
package com.zentaria.model.internal;

public class Pair {
    private final String tag;
    private final Selection src;
    private final Selection dst;
    private final String frame;

    public Pair(String tag, Selection src, Selection dst, String frame) {
        this.tag = tag;
        this.src = src;
        this.dst = dst;
        this.frame = frame;
    }

    public String tag() {
        return tag;
    }

    public Selection src() {
        return src;
    }

    public Selection dst() {
        return dst;
    }

    public String srcFrame() {
        return frame;
    }

    public String dstFrame() {
        return frame;
    }

    /** Records the named operator from the source to the destination (or back) once, and gives its name. */
    public String operator(Model model, String name, boolean src2dst) {
        if (!model.isDefined("operator", name)) {
            model.record("operator", name, src2dst ? src + " to " + dst : dst + " to " + src);
        }
        return name;
    }
}
