// Stand-in for the host's API: a node of the model tree.
package com.zentaria.model.internal;

public class PrimitiveModelEntity {
    private final String tag;
    private final PrimitiveModelEntity container;

    public PrimitiveModelEntity(String tag, PrimitiveModelEntity container) {
        this.tag = tag;
        this.container = container;
    }

    private String defaultName;

    public String getDefaultName() {
        return defaultName != null ? defaultName : tag;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String tag() {
        return tag;
    }

    public String getTag() {
        return tag;
    }

    public PrimitiveModelEntity getContainer() {
        return container;
    }
}
