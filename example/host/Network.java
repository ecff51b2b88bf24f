package host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentParam;
import com.zentaria.physics.feature.ConnectedFeatureBase;

/** A caller's component network interface: its component holds the ground node's name. */
public class Network extends ConnectedFeatureBase {
    /**
     * The component gets one parameter, ground, holding the node name 0.
     */
    protected void buildComponent(Appl2Model api, Component comp) {
        comp.addParam(new ComponentParam("ground", "0"));
    }
}
