// Stand-in for the host's API: a feature of a frame that says how the frame moves.
package com.zentaria.model.internal;

public class FrameFeature {
    private final String tag;
    private final String type;
    private final Selection selection = new Selection(0);
    private int sorder;
    private String[] coordexpr;
    private String refframe;
    private String derivedFrom;

    public FrameFeature(String tag, String type) {
        this.tag = tag;
        this.type = type;
    }

    public String tag() {
        return tag;
    }

    public void sorder(int order) {
        this.sorder = order;
    }

    public void coordexpr(String[] expressions) {
        this.coordexpr = expressions.clone();
    }

    public void refframe(String frameTag) {
        this.refframe = frameTag;
    }

    public Selection selection() {
        return selection;
    }

    public void setDerivedFrom(PrimitiveModelEntity entity) {
        this.derivedFrom = entity.getTag();
    }

    @Override
    public String toString() {
        return type + " sorder=" + sorder + (coordexpr != null ? " coordexpr=" + String.join(",", coordexpr) : "")
                + (refframe != null ? " refframe=" + refframe : "") + " selection=" + selection
                + (derivedFrom != null ? " from=" + derivedFrom : "");
    }
}
