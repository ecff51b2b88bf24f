/*
 * Checks where a background field variable is defined, both alone and under layer features next to
 * it.
 */
package com.zentaria.physics.features;

import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BackgroundFieldTest {
    /**
     * Settings shared by the layer runs, placed before each test's own settings.
     */
    private static final String[] LAYER = {"prop=host.BackgroundFieldProp", "sel=2", "domains=1,2,3", "updown=1,1,2,3;0,2,3,0"};

    /**
     * Joins LAYER and the extra settings, in that order, and keeps only the c.k_ variable lines.
     */
    private static List<String> sides(String cls, String... inputs) {
        String[] all = new String[LAYER.length + inputs.length];
        System.arraycopy(LAYER, 0, all, 0, LAYER.length);
        System.arraycopy(inputs, 0, all, LAYER.length, inputs.length);
        return run(cls, all).stream().filter(l -> l.startsWith("variable c.k_")).toList();
    }

    @Test
    void theBackgroundFieldIsDefinedOnlyWhileItsVariableIsActive() {
        // k_b is printed only with SolveFor=scattered. Without that setting, no variable line
        // appears.
        assertEquals(List.of("variable c.k_b 2 on dim2[1]"), run("host.BackgroundFieldProp", "SolveFor=scattered", "k=2")
                .stream().filter(l -> l.startsWith("variable")).toList());
        assertTrue(run("host.BackgroundFieldProp", "k=2").stream().noneMatch(l -> l.startsWith("variable")));
    }

    @Test
    void layersSplitTheirBoundariesWithTheRestByTheSideTheLayerIsOn() {
        // Both layer kinds expect the same three lines: k_b on all three domains, k_up on boundary
        // 2 and k_down on boundary 3.
        List<String> both = List.of("variable c.k_b 0 on dim2[1, 2, 3]", "variable c.k_up up(k_b) on dim1[2]", "variable c.k_down down(k_b) on dim1[3]");
        assertEquals(both, sides("host.BackgroundPmlLayer", "SolveFor=scattered"));
        assertEquals(both, sides("host.BackgroundInfiniteLayer", "SolveFor=scattered"));
        assertEquals(List.of(), sides("host.BackgroundPmlLayer"));
    }
}
