// Stand-in for the host's API: a node of the model tree.
package com.zentaria.model.internal;

public class PrimitiveModelEntity {
    private final String tag;
    private final PrimitiveModelEntity container;

    public PrimitiveModelEntity(String tag, PrimitiveModelEntity container) {
        this.tag = tag;
        this.container = container;
    }

    public String getTag() {
        return tag;
    }

    public PrimitiveModelEntity getContainer() {
        return container;
    }
}
