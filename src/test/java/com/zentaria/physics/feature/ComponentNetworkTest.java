/*
 * Runs a resistor feature under a network interface and checks the component, parameter, variable
 * and connection lines it produces.
 */
package com.zentaria.physics.feature;

import org.junit.jupiter.api.Test;

import java.util.List;

import static host.Run.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComponentNetworkTest {

    /**
     * Keeps the lines whose first word is kind. The trailing space stops "component" from matching
     * "component-parameter".
     */
    private static List<String> only(List<String> out, String kind) {
        return out.stream().filter(l -> l.startsWith(kind + " ")).toList();
    }

    @Test
    void networkBuildsItsComponentAndConnectsThePortsOnOneNode() {
        // Connections=n1,n1 puts both ports on node n1, which gives one connection from feat1.p to
        // feat1.n. Output indexes 2 to 4 are expected to hold the component lines.
        List<String> out = run("host.Resistor", "physics=host.Network", "Connections=n1,n1");
        assertEquals(List.of("component c ", "component-parameter c.ground 0", "component-model c default"), out.subList(2, 5));
        assertEquals(List.of("connection c feat1.p to feat1.n"), only(out, "connection"));
    }

    @Test
    void childFeatureAddsItsSubcomponentAndOverridesOnlyChangedParameters() {
        // With no setting changed, the component variable line carries no override braces.
        List<String> out = run("host.Resistor", "physics=host.Network");
        assertEquals(List.of("subcomponent c.feat1 Resistor"), only(out, "subcomponent"));
        assertEquals(List.of("component-parameter c.ground 0", "component-parameter c.feat1.R 1"), only(out, "component-parameter"));
        assertEquals(List.of("component-variable c.feat1 Resistor"), only(out, "component-variable"));
        assertTrue(only(out, "connection").isEmpty());
    }

    @Test
    void overridesAreQualifiedForTheInterface() {
        // Names get qualified: Rload[ohm] loses its unit and becomes c.Rload, x becomes c.x and
        // comp1.a gets root. The names root.b, sin and pi and the number 1e-3 stay as written.
        List<String> out = run("host.Resistor", "physics=host.Network", "R=2*Rload[ohm]+sin(x)+comp1.a+root.b+pi+1e-3");
        assertEquals(List.of("component-variable c.feat1 Resistor {R=2*c.Rload+sin(c.x)+root.comp1.a+root.b+pi+1e-3}"), only(out, "component-variable"));
    }

    @Test
    void emptyNodesAreDroppedAndAnotherNodeCountReportsNoConnection() {
        // The empty entry in n1,,n1 is dropped, so the two ports still connect. Three n1 entries
        // do not match the two ports and give no connection.
        assertEquals(List.of("connection c feat1.p to feat1.n"), only(run("host.Resistor", "physics=host.Network", "Connections=n1,,n1"), "connection"));
        List<String> out = run("host.Resistor", "physics=host.Network", "Connections=n1,n1,n1");
        assertTrue(only(out, "connection").isEmpty());
        assertEquals(List.of("component-variable c.feat1 Resistor"), only(out, "component-variable"));
    }
}
