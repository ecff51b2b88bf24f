// Stand-in for the host's API: the geometric entities a feature applies to.
package com.zentaria.model.internal;

import java.util.Arrays;

public class Selection {
    private int dimension;
    private int[] entities;
    private Model model;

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
    }

    /** The entities of both (of this one when the other is null). */
    public Selection union(Selection other) {
        java.util.TreeSet<Integer> all = new java.util.TreeSet<>();
        for (int e : entities) {
            all.add(e);
        }
        if (other != null) {
            for (int e : other.entities) {
                all.add(e);
            }
        }
        return new Selection(dimension, all.stream().mapToInt(Integer::intValue).toArray());
    }

    public void setModelRef(Model model) {
        this.model = model;
    }

    @Override
    public String toString() {
        if (isGlobal()) {
            return "global";
        }
        return "dim" + dimension + Arrays.toString(entities);
    }
}
