// Stand-in for the host's API: a change to a list of model entities, e.g. a physics interface added or removed.
package com.zentaria.model.internal.events;

public class ModelEntityListEvent {
}
