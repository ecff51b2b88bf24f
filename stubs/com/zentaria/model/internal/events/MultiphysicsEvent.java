// Stand-in for the host's API: the event on which a physics interface is set up in the model.
package com.zentaria.model.internal.events;

public class MultiphysicsEvent {
}
