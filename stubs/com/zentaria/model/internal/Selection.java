// Stand-in for the host's API: the geometric entities a feature applies to.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Selection {
    private int dimension;
    private int[] entities;

    public Selection(int dimension, int... entities) {
        this.dimension = dimension;
        this.entities = entities;
    }

    public int dimension() {
        return dimension;
    }

    public int[] entities() {
        return entities.clone();
    }

    public boolean isEmpty() {
        return entities.length == 0;
    }

    public void set(Selection other) {
        this.dimension = other.dimension;
        this.entities = other.entities.clone();
    }

    @Override
    public String toString() {
        if (global) {
            return "global";
        }
        return "dim" + dimension + Arrays.toString(entities);
    }

    private GeomSequence geom;

    /** A selection on a geometry, whose adjacency the selection can use. */
    public Selection(GeomSequence geom, int dimension, int... entities) {
        this(dimension, entities);
        this.geom = geom;
    }

    public GeomSequence geom() {
        return geom;
    }

    public int[] entities(int dim) {
        return dim == dimension ? entities() : new int[0];
    }

    public void set(int[] entities) {
        this.entities = entities.clone();
    }

    public void add(int[] more) {
        int[] all = Arrays.copyOf(entities, entities.length + more.length);
        System.arraycopy(more, 0, all, entities.length, more.length);
        entities = all;
    }

    private Selection filter(Selection other, boolean keep) {
        List<Integer> kept = new ArrayList<>();
        for (int e : entities) {
            if (Arrays.stream(other.entities).anyMatch(o -> o == e) == keep) {
                kept.add(e);
            }
        }
        return new Selection(geom != null ? geom : other.geom, dimension, kept.stream().mapToInt(Integer::intValue).toArray());
    }

    public Selection difference(Selection other) {
        return filter(other, false);
    }

    public Selection intersection(Selection other) {
        return filter(other, true);
    }

    /** Makes this the entities of dimension outDim adjacent to input entities of dimension inDim. */
    public Adjacent geom(GeomSequence geom, int inDim, int outDim, String[] kinds) {
        return new Adjacent(geom, outDim);
    }

    /** Sets the input entities of an adjacent selection; only the exterior boundaries of domains are known here. */
    public class Adjacent {
        private final GeomSequence g;
        private final int outDim;

        Adjacent(GeomSequence g, int outDim) {
            this.g = g;
            this.outDim = outDim;
        }

        public void set(int[] domains) {
            int[][] upDown = g.getUpDown();
            List<Integer> out = new ArrayList<>();
            for (int b = 1; b <= upDown[0].length; b++) {
                int up = upDown[0][b - 1];
                int down = upDown[1][b - 1];
                if (Arrays.stream(domains).anyMatch(d -> d == up) != Arrays.stream(domains).anyMatch(d -> d == down)) {
                    out.add(b);
                }
            }
            geom = g;
            dimension = outDim;
            entities = out.stream().mapToInt(Integer::intValue).toArray();
        }
    }

    private Model model;
    private boolean global;

    public void setModelRef(Model model) {
        this.model = model;
    }

    /** The selection is the whole model. */
    public void global() {
        global = true;
    }
}
