// Stand-in for the host's API: one check box a component, "0" or "1" each.
package com.zentaria.model.param;

public class VectorBooleanSpec extends ParamSpec {
    public VectorBooleanSpec(int n, String descr) {
        super(descr, n, 1);
    }
}
