// Stand-in for the host's API: a set of integers.
package com.zentaria.util.classes;

import java.util.HashSet;
import java.util.Set;

public class IntSet {
    private final Set<Integer> values = new HashSet<>();

    public IntSet(int[] values) {
        for (int v : values) {
            this.values.add(v);
        }
    }

    public boolean contains(int v) {
        return values.contains(v);
    }
}
