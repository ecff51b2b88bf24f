// Stand-in for the host's API: the geometric entities a feature applies to.
package com.zentaria.model.internal;

import java.util.Arrays;
import java.util.stream.IntStream;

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

    public Selection intersection(Selection other) {
        return new Selection(dimension, IntStream.of(entities).filter(e -> IntStream.of(other.entities).anyMatch(o -> o == e)).toArray());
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
}
