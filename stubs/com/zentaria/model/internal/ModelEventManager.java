// Stand-in for the host's API: the model's display updates, which can be held back.
package com.zentaria.model.internal;

public class ModelEventManager {
    private int muted;

    public void mute() {
        muted++;
    }

    public void unmute() {
        muted--;
    }
}
