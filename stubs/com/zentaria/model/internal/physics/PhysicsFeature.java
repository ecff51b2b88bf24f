// Stand-in for the host's API: a feature of a physics interface: its parameters and selection.
package com.zentaria.model.internal.physics;

import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.SelectionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhysicsFeature extends ModelEntity implements SelectionEntity {
    private final Selection selection;
    private final Map<String, String> flags = new HashMap<>();
    private final List<Pair> pairs = new ArrayList<>();
    private String featureId;
    private FeatureList features;
    private IApplFeature applfeature;

    public PhysicsFeature(String tag, PrimitiveModelEntity container, Selection selection) {
        super(tag, container);
        this.selection = selection;
        if (container instanceof Physics) {
            ((Physics) container).feature().add(this);
        }
    }

    /** Entry k of the parameter is switched on by its flag vector, or has none. */
    public boolean isActive(String name, int k) {
        String flag = flags.get(name);
        return flag == null ? super.isActive(name, k) : getParamValue(flag).getStringArray(null)[k].equals("1");
    }

    /** Ties the entries of a parameter to a vector of "1"/"0" flags. */
    public void setActiveFlags(String name, String flagName) {
        flags.put(name, flagName);
    }

    /** Whether the interface made this feature itself; the example's features are added by the user. */
    public boolean isDefault() {
        return false;
    }

    /** The kind of the feature (its tag unless the host sets one). */
    public String getApplfeatureID() {
        return featureId != null ? featureId : getTag();
    }

    public void setApplfeatureID(String featureId) {
        this.featureId = featureId;
    }

    public List<Pair> getPairs() {
        return pairs;
    }

    public Selection getSelection() {
        return selection;
    }

    public Selection selection() {
        return selection;
    }

    /** The physics interface the feature is in. */
    public Physics getApplmode() {
        PrimitiveModelEntity c = getContainer();
        while (!(c instanceof Physics)) {
            c = c.getContainer();
        }
        return (Physics) c;
    }

    public Model getModel() {
        return getApplmode().getModel();
    }

    /** The prefix of the names the feature defines: its interface's. */
    public String scopeDot() {
        return getApplmode().scopeDot();
    }

    public String shortScopeDot() {
        return scopeDot();
    }

    public String shortXmeshScopeDot() {
        return scopeDot();
    }

    public int getEdim() {
        return selection.dimension();
    }

    public String[] getStringArray(String name) {
        return getParamValue(name).getStringArray(getSpec(name));
    }

    public FeatureList feature() {
        if (features == null) {
            features = new FeatureList(this);
        }
        return features;
    }

    /** The plug-in class that the host made the feature from. */
    public IApplFeature getApplfeature() {
        return applfeature;
    }

    public void setApplfeature(IApplFeature applfeature) {
        this.applfeature = applfeature;
    }

    /** The example's features are never switched off. */
    public boolean isActive() {
        return true;
    }
}
