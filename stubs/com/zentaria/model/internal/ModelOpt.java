// Stand-in for the host's API: the optimization node of a model: its objectives, global and pointwise constraints and bounds.
package com.zentaria.model.internal;

public class ModelOpt {
    private final OptList objective;
    private final OptList gconstr;
    private final OptList constr;
    private final OptList bound;

    public ModelOpt(Model model) {
        objective = new OptList(model, "objective", "");
        gconstr = new OptList(model, "gconstr", "");
        constr = new OptList(model, "constr", "");
        bound = new OptList(model, "bound", "");
    }

    public OptList objective() {
        return objective;
    }

    public OptList gconstr() {
        return gconstr;
    }

    public OptList constr() {
        return constr;
    }

    public OptList bound() {
        return bound;
    }
}
