// Stand-in for the host's API: kinds of change to a list of model entities.
package com.zentaria.model.internal.events;

public enum LIST_EVENT_TYPES {
    ADD, REMOVE
}
