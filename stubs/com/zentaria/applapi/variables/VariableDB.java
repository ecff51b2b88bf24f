// Stand-in for the host's API: the host's own resource names, each described by its own name.
package com.zentaria.applapi.variables;

public class VariableDB {
    public enum ApiRes {
        N, O, P, Q, R, T, U, aA, aD, aF, aY, aZ, aa, ac, ak, an, ap, ay, bD, bE, bF, bG, bH, bI, bR, bS, bk, bm, i;

        public String descr() {
            return name();
        }
    }

    public enum ApiVar {
        normal;

        public String descr() {
            return name();
        }
    }
}
