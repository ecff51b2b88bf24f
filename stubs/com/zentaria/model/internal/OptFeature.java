// Stand-in for the host's API: a constraint or bound of the optimization node: expression or field, lower and upper bound.
package com.zentaria.model.internal;

public class OptFeature extends ConstrFeature {
    public OptFeature(Model model, String kind, String name) {
        super(model, kind, name);
    }

    public void constr(String expr) {
        set("constr", expr);
    }

    public void field(String field) {
        set("field", field);
    }

    public void lbound(String bound) {
        set("lbound", bound);
    }

    public void ubound(String bound) {
        set("ubound", bound);
    }
}
