/*
 * Zero-dimensional physics app that serves as its own feature and variable maker and as a
 * connection sink gathering endpoints into groups. create clears the groups, lets the subclass
 * fill a new component named after the application mode's tag, gives it a model and registers it
 * in the repository. complete looks that component up by the application mode and turns each group
 * into connections on its model, so create must run before complete.
 */
package com.zentaria.physics.feature;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.Connection;
import com.zentaria.model.simulation.components.InstContext;
import com.zentaria.model.simulation.components.Repository;
import com.zentaria.util.exceptions.FlException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ConnectedFeatureBase
        extends PhysicsApp
        implements VariableMaker, ConnectionSink {

    /**
     * The key only groups endpoints and is never an endpoint itself, e.g. addConnection("p","a.x")
     * then addConnection("p","b.y") forms group [a.x, b.y].
     */
    private HashMap<String,List<String>> connections = new HashMap<String,List<String>>();

    public SDimType[] supportedSDim() {
        return new SDimType[]{ SDimType.ZEROD };
    }

    public FrameType getDefaultFrameType() {
        return FrameType.material;
    }

    public FeatureMaker[] getFeatureMakers() throws FlException {
        return new FeatureMaker[]{ this };
    }

    public VariableMaker[] getVariableMakers() throws FlException {
        return new VariableMaker[]{ this };
    }

    protected abstract void buildComponent(Appl2Model api, Component comp);

    public void addConnection(String src, String dst) {
        List<String> dests = connections.get(src);
        if (dests==null) {
            dests = new ArrayList<String>();
            connections.put(src, dests);
        }
        dests.add(dst);
    }

    public HashMap<String,List<String>> getConnections() {
        return connections;
    }

    public void clearConnections() {
        connections.clear();
    }

    public void create(final Appl2Model api,PhysicsApp app,
                  final PhysicsFeature feature) {
        Repository reps = api.componentManager().getRepository();

        // Clearing first means only connections added after this create call reach complete.
        clearConnections();
        Component comp = new Component(getModelApplMode().tag(),false);
        buildComponent(api,comp);
        // complete fetches the model by the same empty name used here.
        comp.addModel(new ComponentModel(comp,""));
        reps.addComponent(comp);
    }

    public void complete(final Appl2Model api,PhysicsApp app,
                  final PhysicsFeature feature) {

        Repository reps = api.componentManager().getRepository();
        Component comp = api.componentManager().getComponent(getModelApplMode());
        InstContext ic = new InstContext(reps,comp,"");
        ComponentModel cmod =
            comp.getModel(ic,"");
        // connect the first endpoint of each group to every other endpoint of the group
        for (List<String> destList : getConnections().values()) {
            if (destList.size()==0)
                continue;
            // The first destination is the hub: group [a.x, b.y, c.z] yields a.x->b.y and
            // a.x->c.z, and further copies of a.x are skipped so no self-connection is made.
            String src = destList.get(0);
            for (String dest : destList) {
                if (!dest.equals(src))
                    cmod.addConn(new Connection(src,dest));
            }
        }
    }

    /**
     * No variables are made here, even though the app returns itself as a variable maker.
     */
    public void makeVariables(Appl2Model api,ApplContext app,
                  PhysicsFeature feature) {
    }
}
