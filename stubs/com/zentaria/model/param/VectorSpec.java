// Stand-in for the host's API: a vector parameter.
package com.zentaria.model.param;

public class VectorSpec extends ParamSpec {
    public VectorSpec(int n, String descr) {
        super(descr, n, 1);
    }
}
