// Stand-in for the host's API: a check box parameter, "0" or "1".
package com.zentaria.model.param;

public class BooleanSpec extends ParamSpec {
    public BooleanSpec(String descr) {
        super(descr, 1, 1);
    }
}
