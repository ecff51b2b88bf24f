/*
 * A two-port resistor for a component network: it names its component type, lists its ports p and
 * n, builds its subcomponent under the feature's tag, and defines a resistance R and a two-entry
 * Connections vector with defaults.
 */
package host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.stdfeatures.StdFeatureSettings;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.physics.feature.AbstractPhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

import java.util.HashMap;
import java.util.List;

/** A caller's child feature of a component network: a resistor R between its ports p and n. */
public class Resistor extends AbstractPhysicsFeature {
    public Resistor(PhysicsApp app) {
        super(CallerDB.Res.Resistor, app);
    }

    protected String getComponentType() {
        return "Resistor";
    }

    /** The ports, in the order of the nodes in Connections. */
    public HashMap<String, List<String>> getConnections() {
        return toIndexedMap(new String[] {"p", "n"});
    }

    public Component buildComponent(Appl2Model api, PhysicsApp app, Component comp, PhysicsFeature obj) {
        // Named by the feature's tag, so each resistor in the network gets its own subcomponent.
        return createSubcomponent(obj.tag(), comp, app);
    }

    protected FeatureSetting[] createSettingsList() {
        return new FeatureSetting[] {new StdFeatureSettings() {
            public void defineParameters(SettingsResolver resolver, ApplContext context) {
                resolver.addParameter("R", "Resistance");
                // Length 2, one node per port in getConnections order.
                resolver.addParameterSpec(PhysicsDB.Res.Connections.name(), new VectorSpec(2, PhysicsDB.Res.Connections.descr()));
            }

            public void setDefaults(SettingsResolver resolver, ApplContext context) {
                resolver.setDefault("R", "1[ohm]");
                // Port p starts on node 1 and port n on node 0, the name Network gives its ground.
                resolver.setDefaultMatrix(PhysicsDB.Res.Connections.name(), new String[][] {{"1"}, {"0"}});
            }
        }};
    }
}
