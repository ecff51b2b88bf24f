// Stand-in for the host's API: the geometric entities a feature applies to.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.IntStream;
import java.util.List;

public class Selection {
    private int dimension;
    private int[] entities;
    private Model model;
    private String geom;
    private String of;
    private boolean inherit;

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
        return geom == null && entities.length == 0;
    }

    /** A global selection has no geometric entities: its dimension is -1. */
    public boolean isGlobal() {
        return dimension < 0;
    }

    public void global() {
        this.dimension = -1;
        this.entities = new int[0];
    }

    /** The tag of the geometry; a model here has one. */
    public String geom() {
        return "geom1";
    }

    public void set(Selection other) {
        this.dimension = other.dimension;
        this.entities = other.entities.clone();
        this.geom = other.geom;
        this.of = other.of;
    }

    /** Every entity of the geometry. */
    public void geom(String tag) {
        this.geom = tag;
    }

    /** Follows later changes of the selection it was copied from. */
    public void inherit(boolean inherit) {
        this.inherit = inherit;
    }

    /**
     * The entities of a lower dimension that bound this selection. The stand-in has no topology,
     * so it names them by the selection they bound.
     */
    public Selection atDimension(int dim) {
        if (dim == dimension) {
            Selection s = new Selection(dim);
            s.set(this);
            return s;
        }
        Selection s = new Selection(dim, entities);
        s.of = isEmpty() ? null : this.toString();
        return s;
    }

    /** The entities of both (this one when the other is null or empty, the other when this is empty). */
    public Selection union(Selection other) {
        if (other == null || other.isEmpty() || isEmpty()) {
            return other == null || other.isEmpty() ? this : other;
        }
        return new Selection(dimension, IntStream.concat(IntStream.of(entities), IntStream.of(other.entities)).distinct().sorted().toArray());
    }

    public void setModelRef(Model model) {
        this.model = model;
    }

    @Override
    public String toString() {
        if (isGlobal()) {
            return "global";
        }
        if (geom != null || of != null) {
            return (geom != null ? "all of " + geom : "dim" + dimension + " bounding " + of) + (inherit ? " inherited" : "");
        }
        return "dim" + dimension + Arrays.toString(entities) + (inherit ? " inherited" : "");
    }

    private GeomSequence geomSeq;

    /** A selection on a geometry, whose adjacency the selection can use. */
    public Selection(GeomSequence geom, int dimension, int... entities) {
        this(dimension, entities);
        this.geomSeq = geom;
    }

    public GeomSequence geomSequence() {
        return geomSeq;
    }

    public int[] entities(int dim) {
        return dim == dimension ? entities() : new int[0];
    }

    public void set(int[] entities) {
        this.entities = entities.clone();
        this.geom = null;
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
        return new Selection(geomSeq != null ? geomSeq : other.geomSeq, dimension, kept.stream().mapToInt(Integer::intValue).toArray());
    }

    public Selection difference(Selection other) {
        return filter(other, false);
    }

    public Selection intersection(Selection other) {
        return filter(other, true);
    }

    /** Makes this the entities of dimension outDim adjacent to input entities of dimension inDim, on this selection's geometry. */
    public Adjacent geom(String tag, int inDim, int outDim, String[] kinds) {
        return new Adjacent(geomSeq, outDim);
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
            geomSeq = g;
            dimension = outDim;
            entities = out.stream().mapToInt(Integer::intValue).toArray();
        }
    }
}
