// Stand-in for the host's API: the equations a feature shows.
package com.zentaria.applapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EquationDisplay {
    private final List<EquationLine> lines = new ArrayList<>();

    public EquationDisplay(EquationLine... lines) {
        this.lines.addAll(Arrays.asList(lines));
    }

    public void add(EquationLine line) {
        lines.add(line);
    }

    public void addLine(EquationLine line) {
        lines.add(line);
    }

    public List<EquationLine> getLines() {
        return lines;
    }
}
