// Stand-in for the host's API: a change to a list of model entities.
package com.zentaria.model.internal.events;

import com.zentaria.model.internal.PrimitiveModelEntity;

public class ModelEntityListEvent {
    private final LIST_EVENT_TYPES type;
    private final PrimitiveModelEntity object;

    public ModelEntityListEvent(LIST_EVENT_TYPES type, PrimitiveModelEntity object) {
        this.type = type;
        this.object = object;
    }

    public LIST_EVENT_TYPES getEventType() {
        return type;
    }

    public PrimitiveModelEntity getObject() {
        return object;
    }
}
