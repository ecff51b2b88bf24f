// Stand-in for the host's API: global equations of the model: their states; each value set is recorded.
package com.zentaria.model.internal;

import java.util.Arrays;

public class Ode extends PropFeature {
    private final boolean flag;

    public Ode(Model model, String name, boolean flag) {
        super(model, "ode", name);
        this.flag = flag;
    }

    public void state(String[] states) {
        set("state", Arrays.toString(states));
    }

    public void setControlVariable(boolean control) {
        set("controlVariable", String.valueOf(control));
    }
}
