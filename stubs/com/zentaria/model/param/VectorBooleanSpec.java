// Stand-in for the host's API: a vector of on/off flags.
package com.zentaria.model.param;

public class VectorBooleanSpec extends ParamSpec {
    public VectorBooleanSpec(int n, String descr) {
        super(descr, n, 1);
    }
}
