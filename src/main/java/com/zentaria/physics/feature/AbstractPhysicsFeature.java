/*
 * Turns a physics feature into a variable on a component and links the feature's inputs to named
 * outputs through a connection sink. create looks up the component of the feature's grandparent
 * entity. It calls the subclass's buildComponent only when the component manager has no component
 * for the feature, then adds a variable with non-default scalar parameter overrides, then forwards
 * connections. The per-instance connections map is filled by addConnection or a subclass and read
 * by connectVariables, which expects keys "0", "1", ... matching positions in the feature's
 * Connections list. Free parameters are the scalar ones without a fixed value list, excluding
 * Connections.
 */
package com.zentaria.physics.feature;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentParam;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.model.simulation.components.InstContext;
import com.zentaria.model.simulation.components.Mod;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.physics.util.ScopeNameQualifier;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

public abstract class AbstractPhysicsFeature
        extends ApplFeatureBase
        implements ConnectionSink {

    /**
     * Maps a source key to the destinations added for it, in insertion order; a repeated source
     * appends instead of replacing, and destinations are not deduplicated.
     */
    private HashMap<String,List<String>> connections
        = new HashMap<String,List<String>>();

    public AbstractPhysicsFeature(ResourceDataBase rdb, PhysicsApp app) {
        super(rdb,app);
    }

    /**
     * The result is a single -1 entry for any app and sz.
     */
    public int[] instanceLimit(PhysicsApp app, int sz) {
        return new int[]{ -1 };

    }

    /**
     * The feature acts as its own and only maker for every feature passed in.
     */
    public FeatureMaker[] makersFor(PhysicsFeature feature, PhysicsApp app) {
        return new FeatureMaker[]{ this };
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{};
    }

    /**
     * Return the component type to instantiate for this feature.
     *
     * @return A component type name
     */
    protected abstract String getComponentType();

    /**
     * Return the name of the (tag-variable) to instantiate value in.
     *
     * @param feature The feature object for which the variable is instantiated.
     * @return A string containing the variable name.
     */
    protected String getVarName(PhysicsFeature feature) {
        return defaultVarName();
    }


    /**
     * Builds a map in the shape connectVariables reads: each string is keyed by its array index
     * and wrapped in a one-element list, e.g. {"in","out"} gives {"0":["in"], "1":["out"]};
     * duplicate strings still get separate keys.
     */
    protected final HashMap<String,List<String>> toIndexedMap(String[] strs) {
        HashMap<String,List<String>> toRet
            = new HashMap<String,List<String>>();
        int i = 0;
        for (String s : strs) {
            List<String> lst = new Vector<String>();
            lst.add(s);
            toRet.put(Integer.toString(i++), lst);
        }
        return toRet;
    }

    public void addConnection(String src, String dst) {
        List<String> dests = connections.get(src);
        if (dests==null) {
            dests = new Vector<String>();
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

    /**
     * Resolves the variable named by the feature's tag on the component of the feature's
     * grandparent, through a fresh instantiation context with an empty prefix; the grandparent
     * must be a ModelEntity or the cast fails.
     */
    protected final ComponentVar getComponentVar
        (Appl2Model api, PhysicsFeature physFeat) {
        Component comp = api.componentManager().getComponent((ModelEntity)physFeat.getContainer().getContainer());
        return comp.getVar
            (new InstContext(api.componentManager().getRepository(),comp,""),physFeat.tag());
    }

    /**
     * Finds the receiver of this feature's connections two levels up: a parent physics feature's
     * application feature, or the physics interface's app, each cast to ConnectionSink. Any other
     * parent, or an owner that is not a ConnectionSink, ends in a runtime exception.
     */
    public final ConnectionSink getOwner(PhysicsFeature feature) {
        PrimitiveModelEntity possibleParent = feature.getContainer().getContainer();
        if (possibleParent instanceof PhysicsFeature)
            return (ConnectionSink)((PhysicsFeature)possibleParent).getApplfeature();
        else if (possibleParent instanceof Physics)
            return (ConnectionSink)(((Physics)possibleParent).getApp());
        else
            throw new RuntimeException("Internal error in component feature setup");
    }

    public final void create(Appl2Model api, PhysicsApp app, PhysicsFeature feature) {
        Component comp = api.componentManager().getComponent((ModelEntity)feature.getContainer().getContainer());
        // Building is skipped when the manager already maps this feature to a component, but the
        // variable and connections are still added on every call.
        if (api.componentManager().findComponent(feature)==null) {
            buildComponent(api,app,comp,feature);
        }
        addVariable(comp,feature);
        connectVariables(feature);
    }

    protected void addVariable(Component comp,PhysicsFeature feature) {
        ComponentVar var = new ComponentVar(feature.tag(), getVarName(feature));
        Mod mod = new Mod();
        // LinkedHashSet keeps the free parameter order and is also passed to qualifyNames as the
        // set of names to scope.
        HashSet<String> parKeys = new LinkedHashSet<String>();
        parKeys.addAll( getFreeParamNames());

        // add overrides for the free parameters (other than Connections)
        // whose values differ from their defaults
        for(String name: parKeys) {
            // only for parameters with a scalar value
            if (Arrays.equals(feature.getSpec(name).getDims(1),VariableDataBase.SCALAR)) {

                if (name.equals(PhysicsDB.Res.Connections.name())) continue;

                // Don't override if value is default
                String[][] defVal = feature.getSpec(name).getDefault();
                String val = feature.getString(name);
                if (! (defVal.length==1 && defVal[0].length==1 &&
                     val.equals(defVal[0][0])))

                mod.add(name,ScopeNameQualifier.qualifyNames(val,feature.getApplmode(),parKeys));
            }
        }

        // The Mod is attached only when at least one override exists, so variables whose
        // parameters all match their defaults carry no Mod.
        if (mod.size()>0) {
            var.setMod(mod);
        }
        comp.addVar(var);
    }

    /**
     * Pairs the i-th non-empty name from the Connections parameter with entry "i" of this
     * feature's connection map and forwards outName -> tag.inName to the owner. If the counts
     * differ nothing is forwarded; if an entry holds other than one name the loop stops, keeping
     * pairs already sent. For example, Connections {"p",""} with map {"0":["x"]} on feature f1
     * sends p -> f1.x.
     */
    protected void connectVariables(PhysicsFeature feature) {
        HashMap<String,List<String>> inIndices = getConnections();
        String[] outNames = ArrayUtil.removeEmpty
            (feature.getStringArray(PhysicsDB.Res.Connections.name()));
        if (inIndices.size()!=outNames.length)
            return;

        ConnectionSink sink = getOwner(feature);
        for (int i=0; i<outNames.length; i++) {
            List<String> inNames = inIndices.get(Integer.toString(i));
            if (inNames.size()!=1)
                return;

            sink.addConnection(outNames[i],feature.tag()+"."+inNames.get(0));
        }

    }

    public void complete(Appl2Model api, PhysicsApp app, PhysicsFeature feature) {
    }

    /**
     * Instantiate necessary subcomponents in the topmost component.
     */
    public abstract Component buildComponent(Appl2Model api, PhysicsApp app, Component comp,
                                             PhysicsFeature feature);

    /**
     * Creates and adds a subcomponent to a parent component.  The component
     * is initialized with all the free parameters set to their qualified defaults.
     *
     * @param id Instance ID
     * @param comp Parent component
     */
    public final Component createSubcomponent(String id, Component comp, PhysicsApp app) {
        Component resComp = new Component(id, getComponentType(),false);
        HashSet<String> parKeys = new LinkedHashSet<String>();
        parKeys.addAll(getFreeParamNames());
        // Each parameter starts from the [0][0] element of its default, qualified against the free
        // parameter names for the model's application mode.
        for(String pName: getFreeParamNames()) {
            ComponentParam param = new ComponentParam(pName,"");
            param.setValue(ScopeNameQualifier.qualifyNames(getSpec(pName).getDefault()[0][0],app.getModelApplMode() ,parKeys));
            resComp.addParam(param);
        }
        // The same object attached to the parent is returned, so further changes by the caller
        // affect the attached subcomponent.
        comp.addSubcomponent(resComp);
        return resComp;
    }


    /**
     * Starts from all parameter names and drops Connections, every parameter whose dims are not
     * scalar, and every parameter that defines valid values; removeAll also drops repeated
     * occurrences of those names.
     */
    protected List<String> getFreeParamNames() {
        List<String> freeParNames = new Vector<String>(Arrays.asList(getParamNames()));
        List<String> garbage = new Vector<String>();
        garbage.add(PhysicsDB.Res.Connections.name());

        for(String nm : freeParNames) {
            if (!Arrays.equals(getSpec(nm).getDims(1),VariableDataBase.SCALAR)) {
                garbage.add(nm);
            }else if (getSpec(nm).definesValidValues()) {
                garbage.add(nm);
            }
        }

        freeParNames.removeAll(garbage);
        return freeParNames;
    }


}
