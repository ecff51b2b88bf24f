// Stand-in for the host's API: a vector of vectors.
package com.zentaria.model.param;

public class VectorVectorSpec extends ParamSpec {
    public VectorVectorSpec(int n, int m, String descr) {
        super(descr, n, m);
    }
}
