// Stand-in for the host's API: a scalar parameter.
package com.zentaria.model.param;

public class ScalarSpec extends ParamSpec {
    public ScalarSpec(String descr) {
        super(descr, 1, 1);
    }
}
