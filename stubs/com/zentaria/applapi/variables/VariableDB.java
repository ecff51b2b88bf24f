// Stand-in for the host's API: the host's own resource names, each described by its own name.
package com.zentaria.applapi.variables;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.FrameType;

public class VariableDB {
    public enum ApiRes implements ResourceDataBase {
        N, O, P, Q, R, T, U, aA, aD, aF, aY, aZ, aa, ac, ak, an, ap, ay, bD, bE, bF, bG, bH, bI, bR, bS, bk, bm, i;

        public String descr() {
            return name();
        }

        /** The frame a resource is given in: the spatial frame here. */
        public FrameType frameType() {
            return FrameType.spatial;
        }
    }

    public enum ApiVar {
        g, x, normal;

        public String descr() {
            return name();
        }
    }
}
