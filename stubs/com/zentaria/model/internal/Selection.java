// Stand-in for the host's API: the geometric entities a feature applies to.
package com.zentaria.model.internal;

import java.util.Arrays;

public class Selection {
    private int dimension;
    private int[] entities;
    private Model model;
    private boolean global;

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

    public void setModelRef(Model model) {
        this.model = model;
    }

    /** The selection is the whole model. */
    public void global() {
        global = true;
    }

    @Override
    public String toString() {
        if (global) {
            return "global";
        }
        return "dim" + dimension + Arrays.toString(entities);
    }
}
