// Stand-in for the host's API: the host's own resource names, each described by its own name.
package com.zentaria.applapi.variables;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;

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

    /** H and I are vectors, the others scalars. */
    public enum ApiVar implements VariableDataBase {
        A, E, G, H, I, L, M, SCALE_DELTA, SCALE_FACTOR, g, normal, x, y, z;

        public String descr() {
            return name();
        }

        public String symbol() {
            return name();
        }

        public String matName() {
            return name();
        }

        public int[] size() {
            return this == H || this == I ? Expression.VECTOR_SIZE : SCALAR;
        }

        public int[] dimension() {
            return null;
        }

        public String unit() {
            return null;
        }

        public IPhysicalQuantity id() {
            return null;
        }

        public ParamSpec spec() {
            return new ParamSpec(descr(), symbol(), id(), size());
        }
    }
}
