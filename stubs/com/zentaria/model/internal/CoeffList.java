// Stand-in for the host's API: the coefficient-form equations of the model, by tag.
package com.zentaria.model.internal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoeffList {
    private final List<Map.Entry<String, Coeff>> coeffs = new ArrayList<>();

    public void add(Coeff coeff) {
        coeffs.add(new AbstractMap.SimpleEntry<>("coeff" + (coeffs.size() + 1), coeff));
    }

    public int size() {
        return coeffs.size();
    }

    public List<Map.Entry<String, Coeff>> getCoeffs() {
        return coeffs;
    }
}
