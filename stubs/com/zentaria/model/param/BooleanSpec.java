// Stand-in for the host's API: a parameter that is on ("1") or off ("0").
package com.zentaria.model.param;

public class BooleanSpec extends ParamSpec {
    public BooleanSpec(String descr) {
        super(descr, 1, 1);
        setValidValues(new String[] {"1", "0"});
    }
}
